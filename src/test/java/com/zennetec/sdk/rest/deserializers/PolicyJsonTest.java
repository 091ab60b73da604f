/*
 * Runs form policy JSON through Gson with a separate deserializer and serializer for both Operand
 * and Statement. "Type" chooses among Data, Element, Atomic and Compound classes. For Data
 * operands, the JSON kind of "Value" picks the boolean, number, string or string-list subclass.
 * The compound test expects nested sub-statements and their operands to come back typed as well.
 * The last test checks that serializing a Data operand writes back its Type and its Value in its
 * original array shape.
 */
package com.zennetec.sdk.rest.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.BooleanDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.NumberDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringListDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.CompoundStatement;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.serializers.OperandSerializer;
import com.zennetec.sdk.rest.serializers.StatementSerializer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Form parameter policies: statements and operands pick their class from "Type" (and a DATA value's JSON type). */
public class PolicyJsonTest {

    /**
     * Each base type gets its deserializer and serializer as separate registrations. Gson uses the
     * serializer for toJson and the deserializer for fromJson, so both directions go through
     * custom code.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Operand.class, new OperandDeserializer())
            .registerTypeAdapter(Operand.class, new OperandSerializer())
            .registerTypeAdapter(Statement.class, new StatementDeserializer())
            .registerTypeAdapter(Statement.class, new StatementSerializer())
            .create();

    /**
     * The declared type is the abstract Operand, so the registered deserializer picks the concrete
     * class.
     */
    private Operand operand(String json) {
        return gson.fromJson(json, Operand.class);
    }

    @Test
    public void dataOperandClassFollowsTheValueType() {
        assertTrue(operand("{\"Type\":\"Data\",\"Value\":true}") instanceof BooleanDataOperand);
        // JSON numbers are held as double, so 5 comes back as 5.0 and is compared with zero
        // tolerance.
        assertEquals(5.0, ((NumberDataOperand) operand("{\"Type\":\"Data\",\"Value\":5}")).getNumber(), 0.0);
        assertTrue(operand("{\"Type\":\"Data\",\"Value\":\"x\"}") instanceof StringDataOperand);
        assertEquals(java.util.Arrays.asList("a", "b"),
                ((StringListDataOperand) operand("{\"Type\":\"Data\",\"Value\":[\"a\",\"b\"]}")).getStrings());
        // With no Value at all, the operand falls back to a StringDataOperand.
        assertTrue(operand("{\"Type\":\"Data\"}") instanceof StringDataOperand);
    }

    @Test
    public void elementOperandKeepsItsIdentifier() {
        Operand element = operand("{\"Type\":\"Element\",\"Identifier\":\"field1\"}");
        // The identifier is read from the public id field directly.
        assertEquals("field1", ((ElementOperand) element).id);
    }

    @Test
    public void compoundStatementReadsNestedAtomicStatements() {
        String json = "{\"Type\":\"Compound\",\"LogicalType\":\"Or\",\"SubStatements\":["
                + "{\"Type\":\"Atomic\",\"Operation\":\"GreaterThan\","
                + "\"SourceOperand\":{\"Type\":\"Element\",\"Identifier\":\"qty\"},"
                + "\"DestinationOperand\":{\"Type\":\"Data\",\"Value\":3}}]}";
        // Parsing against Statement lets "Type": "Compound" choose CompoundStatement, and
        // "LogicalType": "Or" maps to the Or constant.
        CompoundStatement compound = (CompoundStatement) gson.fromJson(json, Statement.class);

        assertEquals(CompoundStatement.LogicalType.Or, compound.getLogicalType());
        AtomicStatement atomic = (AtomicStatement) compound.getSubStatements().get(0);
        assertEquals(AtomicStatement.Operation.GreaterThan, atomic.getOperation());
        assertEquals("qty", atomic.getSourceOperand().id);
        // The nested Data value 3 becomes a NumberDataOperand holding 3.0.
        assertEquals(3.0, ((NumberDataOperand) atomic.getDestinationOperand()).getNumber(), 0.0);
    }

    @Test
    public void serializedDataOperandKeepsItsValue() {
        Operand original = operand("{\"Type\":\"Data\",\"Value\":[\"a\"]}");
        // Passing Operand.class as the declared type routes the write through OperandSerializer
        // rather than plain reflection of the runtime class.
        JsonObject json = gson.toJsonTree(original, Operand.class).getAsJsonObject();

        assertEquals("Data", json.get("Type").getAsString());
        // The Value is written back as a JSON array, so a string-list operand keeps the shape it
        // was read in.
        assertEquals("a", json.getAsJsonArray("Value").get(0).getAsString());
    }
}
