/*
 * Evaluates UI policies against the current param values to decide which form fields are visible
 * and mandatory, and reports validity and readiness through a listener. Each applyPolicies call
 * clears the shared field-state map, evaluates every policy's statement tree to a boolean, and
 * lets the matching assignments create or update per-field states. Atomic statements compare a
 * param value, converted to a boolean, number or string operand, with a literal, another param's
 * value or a named symbol. The final states then drive the mandatory-field check, and state
 * changes are reported only when the map differs from before or notification is forced.
 */
package com.zennetec.mobilesky.ui.params;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.Assignment;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyAction;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.DataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.ElementOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.SymbolOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.BooleanDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.DataOperandType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.NumberDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.AtomicStatement;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.CompoundStatement;
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement;
import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.DecimalParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PolicyEvaluator {

    /**
     * Callbacks from applyPolicies, in this order: setValid on every call, onReady only when
     * validateFields finds nothing left for the user to fill, then onFieldStatesChanged when
     * states changed or notification was forced.
     */
    public interface PolicyListener {
        void onReady();

        void setValid(boolean valid);

        void onFieldStatesChanged(Map<String, FieldState> fieldStates);
    }

    /**
     * Per-field overrides produced by policy assignments; visible starts true and mandatory starts
     * from the constructor argument, which applyActions takes from the field model.
     */
    public class FieldState {
        boolean visible = true;
        boolean mandatory;

        FieldState(boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Compares the two flags so the old and new state maps in applyPolicies count as equal
         * when every field ends with the same flags, even though each run builds new instances.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FieldState that = (FieldState) o;
            return visible == that.visible &&
                    mandatory == that.mandatory;
        }

        /**
         * Hashes the same two flags that equals compares, as map equality and hashing depend on
         * both agreeing.
         */
        @Override
        public int hashCode() {
            return Objects.hash(visible, mandatory);
        }
    }

    /**
     * Supplied by the caller and cleared and refilled in place by each applyPolicies run; it holds
     * only fields touched by a triggered assignment, and this same map is passed to
     * onFieldStatesChanged.
     */
    private final Map<String, FieldState> fieldStates;
    /**
     * May be null, in which case no states are set and every field keeps its model defaults.
     */
    private final List<PolicyModel> policies;
    /**
     * Maps symbol names to operands that replace a symbol destination operand; may be null.
     */
    private final Map<String, Operand> symbols;

    /**
     * Set by applyPolicies and read by the helper methods, so those helpers only work during or
     * after such a call.
     */
    private Map<String, Param> params;
    private PolicyListener listener;

    public PolicyEvaluator(Map<String, FieldState> fieldStates, List<PolicyModel> policies, Map<String, Operand> symbols) {
        this.fieldStates = fieldStates;
        this.policies = policies;
        this.symbols = symbols;
    }

    /**
     * Reports through setValid whether every visible, mandatory, non-system param has a non-empty
     * value, then checks readiness. A field with no entry in fieldStates falls back to its model's
     * visible and mandatory flags. With no params at all both checks pass, so setValid(true) and
     * onReady are both called.
     */
    private void validateFields() {
        boolean result = true;
        for (Param param : params.values()) {
            Input.InputSource source = param.getParamField().getInput().getInputSource();
            if (source == Input.InputSource.SYSTEM) {
                continue;
            }

            final String paramId = param.getId();
            final ParamFieldModel field = param.getParamField();
            FieldState state = this.fieldStates.get(paramId);

            final boolean visible = field.getInput().getInputSource() == Input.InputSource.SYSTEM ? false
                    : (state != null ? state.visible : field.isVisible());
            final boolean mandatory = state != null ? state.mandatory : param.getParamField().isMandatory();

            final ParamValue value = param.getParamValue();
            // Example: a user param whose state is visible and mandatory but whose value is null
            // makes the form invalid and stops the loop at that param.
            if (visible && mandatory) {
                if (value == null || value.isEmpty()) {
                    result = false;
                    break;
                }
            }
        }
        listener.setValid(result);

        // Ready only when no param needs user input and every non-system, date or location param already has a value
        boolean ready = true;
        for (Param param : params.values()) {
            final Input input = param.getParamField().getInput();

            final boolean systemInput = input.getInputSource() == Input.InputSource.SYSTEM;
            final boolean dateOrLocationInput = input.getInputType() == Input.InputType.CURRENT_LOCATION || input.getInputType() == Input.InputType.CURRENT_DATE;

            if (systemInput && !dateOrLocationInput) {
                continue;
            }

            // A user-sourced param blocks readiness even when it already holds a value; system
            // date or location params block it only while their value is null or empty.
            if (input.getInputSource() == Input.InputSource.USER || param.getParamValue() == null || param.getParamValue().isEmpty()) {
                ready = false;
                break;
            }
        }
        if (ready) {
            listener.onReady();
        }
    }

    /**
     * A compound statement with a null or empty sub-statement list evaluates to false.
     */
    private boolean evaluateStatement(Statement statement) {
        boolean result = false;
        switch (statement.getStatementType()) {
            case ATOMIC:
                AtomicStatement atomicStatement = (AtomicStatement) statement;
                final AtomicStatement.Operation operation = atomicStatement.getOperation();
                final ElementOperand sourceOperand = atomicStatement.getSourceOperand();
                final Operand destinationOperand = atomicStatement.getDestinationOperand();
                // A source element whose id is not in params resolves to null, which only the
                // Empty operation treats as a match.
                final ParamValue sourceValue = resolveElement(sourceOperand);
                result = evaluateOperation(sourceValue, destinationOperand, operation);
                break;
            case COMPOUND:
                CompoundStatement compoundStatement = (CompoundStatement) statement;
                List<Statement> subStatements = compoundStatement.getSubStatements();
                if (subStatements != null && !subStatements.isEmpty()) {
                    boolean compoundResult;
                    // Not negates only the first sub-statement; any further sub-statements are not
                    // evaluated.
                    if (compoundStatement.getLogicalType() == CompoundStatement.LogicalType.Not) {
                        compoundResult = !evaluateStatement(compoundStatement.getSubStatements().get(0));
                    } else {
                        compoundResult = evaluateStatement(compoundStatement.getSubStatements().get(0));
                        // Folds the remaining sub-statements left to right, and since || and &&
                        // short-circuit, later statements are skipped once Or is true or And is
                        // false. Example: And over true, false, true gives true && false = false,
                        // and the third is never evaluated.
                        for (int i = 1; i < subStatements.size(); i++) {
                            switch (compoundStatement.getLogicalType()) {
                                case Or:
                                    compoundResult = compoundResult || evaluateStatement(subStatements.get(i));
                                    break;
                                case And:
                                    compoundResult = compoundResult && evaluateStatement(subStatements.get(i));
                                    break;
                            }
                        }
                    }
                    result = compoundResult;
                }
                break;
        }
        return result;
    }

    /**
     * Compares two data operands of the same type; mismatched types are logged and give false.
     * Operations a type does not handle, such as GreaterThan on booleans or Contains on numbers,
     * leave the result false.
     */
    private boolean compareOperands(DataOperand sourceOperand, DataOperand destinationOperand, AtomicStatement.Operation operation) {
    boolean result = false;
      if(sourceOperand.getDataOperandType() != destinationOperand.getDataOperandType()) {
        Logger.d("UI policies: We can't compare two different types (%s, %s)",
                sourceOperand.getDataOperandType().name(),
                destinationOperand.getDataOperandType().name());
        return result;
    } else {
        switch (destinationOperand.getDataOperandType()) {
            case BOOLEAN:
                BooleanDataOperand sourceBooleanDataOperand = (BooleanDataOperand) sourceOperand;
                BooleanDataOperand destinationBooleanDataOperand = (BooleanDataOperand) destinationOperand;

                // In case one operand is true and the other isn't, the operation can't be equals
                switch (operation) {
                    // Booleans support only Equals.
                    case Equals:
                        result = sourceBooleanDataOperand.isTrue() == destinationBooleanDataOperand.isTrue();
                        break;
                }
                break;
            case NUMBER:
                NumberDataOperand sourceNumberDataOperand = (NumberDataOperand) sourceOperand;
                NumberDataOperand destinationNumberDataOperand = (NumberDataOperand) destinationOperand;

                // Integer, decimal and date values all become number operands in toDataOperand, so
                // they are compared here as doubles.
                final double sourceNumber = sourceNumberDataOperand.getNumber();
                final double destinationNumber = destinationNumberDataOperand.getNumber();

                switch (operation) {
                    case Equals:
                        result = sourceNumber == destinationNumber;
                        break;
                    case EqualsGreaterThan:
                        result = sourceNumber >= destinationNumber;
                        break;
                    case EqualsLessThan:
                        result = sourceNumber <= destinationNumber;
                        break;
                    case GreaterThan:
                        result = sourceNumber > destinationNumber;
                        break;
                    case LessThan:
                        result = sourceNumber < destinationNumber;
                        break;
                }
                break;
            case STRING:
            case STRING_LIST:
                final StringDataOperand sourceStringDataOperand = (StringDataOperand) sourceOperand;
                final StringDataOperand destinationStringDataOperand = (StringDataOperand) destinationOperand;

                final String sourceString = sourceStringDataOperand.getString();
                final String destinationString = destinationStringDataOperand.getString();

                switch (operation) {
                    case Equals:
                        // TextUtils.equals treats two null strings as equal.
                        result = TextUtils.equals(sourceString, destinationString);
                        break;
                    case Contains:
                        // Tests whether the destination is a substring of the source; a null on
                        // either side gives false.
                        result = sourceString != null && destinationString != null && sourceString.contains(destinationString);
                        break;
                    case OneOf:
                        result = false;

                        if (sourceString != null && destinationString != null) {
                            // Splits the destination on bare commas without trimming, so spaces
                            // stay part of each word. Example: source b against destination a,b
                            // yields words a and b and matches, but against a, b the second word
                            // is " b" and nothing matches.
                            String[] words = destinationString.split(",");
                            for (String word : words) {
                                if (sourceString.equals(word)) {
                                    result = true;
                                    break;
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }
    return result;
}

    /**
     * Empty ignores the destination and RegEx is always false; every other operation needs a
     * non-empty source value of a convertible type and a non-null destination, or it returns
     * false.
     */
    private boolean evaluateOperation(ParamValue sourceValue, Operand destinationOperand, AtomicStatement.Operation operation) {
        boolean result = false;
        switch (operation) {
            case Empty:
                result = sourceValue == null || sourceValue.isEmpty();
                break;
            case RegEx:
                // Not supported, always false.
                break;
            default:
                final DataOperand sourceDataOperand = toDataOperand(sourceValue);
                if (sourceDataOperand != null && destinationOperand != null) {
                    switch (destinationOperand.getOperandType()) {
                        case DATA:
                            final DataOperand destinationDataOperand = (DataOperand) destinationOperand;
                            result = compareOperands(sourceDataOperand, destinationDataOperand, operation);
                            break;
                        case ELEMENT:
                            final ElementOperand destinationElementOperand = (ElementOperand) destinationOperand;
                            // An ELEMENT destination is another param's value, converted the same
                            // way as the source; a missing or empty value gives false.
                            final ParamValue destinationValue = resolveElement(destinationElementOperand);
                            final DataOperand destinationDataOperand2 = toDataOperand(destinationValue);
                            if (destinationDataOperand2 == null) {
                                result = false;
                            } else {
                                result = compareOperands(sourceDataOperand, destinationDataOperand2, operation);
                            }
                            break;
                        case SYMBOL:
                            // Replaces the symbol with its operand from the symbols map and
                            // evaluates again; an unknown name resolves to null, which fails the
                            // null check above and returns false.
                            result = evaluateOperation(sourceValue, resolveSymbol((SymbolOperand) destinationOperand), operation);
                            break;
                        default:
                    }
                }
                break;
        }
        return result;
    }

    /**
     * Converts a param value into a data operand, returning null for a null or empty value and for
     * any value type not handled below.
     */
    private DataOperand toDataOperand(ParamValue sourceValue) {
        DataOperand operand = null;
        if (sourceValue != null && !sourceValue.isEmpty()) {
            switch (sourceValue.getType()) {
                case INTEGER:
                    final IntegerParamValue intValue = (IntegerParamValue) sourceValue;
                    operand = new NumberDataOperand(intValue.getValue());
                    break;
                case FLOAT:
                    final DecimalParamValue decValue = (DecimalParamValue) sourceValue;
                    operand = new NumberDataOperand(decValue.getValue());
                    break;
                case STRING:
                    final StringParamValue strParamValue = (StringParamValue) sourceValue;
                    operand = new StringDataOperand(strParamValue.getString());
                    break;
                case SEARCH_LIST:
                case LIST:
                    final ListParamValue listParamValue = (ListParamValue) sourceValue;
                    List<String> ids = new ArrayList<>();
                    // List and search-list values become one string of their item ids; example:
                    // items with ids 7 and 9 give "7, 9".
                    final StringBuilder stringBuilder = new StringBuilder();
                    for (ParamListItem item : listParamValue.getValue()) {
                        ids.add(item.getId());
                        // Adds the separator before every id except the first, so the string has
                        // no leading or trailing separator.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(item.getId());
                    }
                    operand = new StringDataOperand(stringBuilder.toString());
                    break;
                case BOOLEAN:
                    final BooleanParamValue boolParamValue = (BooleanParamValue) sourceValue;
                    operand = new BooleanDataOperand(boolParamValue.isTrue());
                    break;
                case DATE:
                    final DateParamValue dateParamValue = (DateParamValue) sourceValue;
                    // Dates become the number returned by getTime, so date conditions are numeric
                    // comparisons.
                    operand = new NumberDataOperand(dateParamValue.getTime());
                    break;
            }
        }
        return operand;
    }

    /**
     * Looks up the operand's id in the params map from the current applyPolicies call; a missing
     * param gives null.
     */
    private ParamValue resolveElement(ElementOperand sourceOperand) {
        final String id = sourceOperand.id;
        final Param param = params.get(id);
        if (param != null) {
            return param.getParamValue();
        } else {
            return null;
        }
    }

    private Operand resolveSymbol(SymbolOperand sourceOperand) {
        // Returns null when there is no symbols map or the name is absent.
        return symbols == null ? null : symbols.get(sourceOperand.name);
    }

    /**
     * Applies only the assignments whose trigger value equals the statement's result, so one
     * action can set properties both when its statement is true and when it is false.
     */
    private void applyActions(boolean evaluation, List<PolicyAction> actions) {
        for (PolicyAction action : actions) {
            final String fieldId = action.getFieldId();
            for (Assignment assigment : action.getAssignments()) {
                if (assigment.isTriggerValue() != evaluation) {
                    continue;
                }
                // A state is created on first use with visible true and mandatory from the field
                // model, even when the model marks the field hidden; an assignment for a field id
                // missing from params is skipped.
                FieldState state = fieldStates.get(fieldId);
                if (state == null) {
                    final Param param = params.get(fieldId);
                    if (param != null) {
                        final ParamFieldModel field = param.getParamField();
                        state = new FieldState(field.isMandatory());
                        fieldStates.put(fieldId, state);
                    }
                }
                if (state != null) {
                    switch (assigment.getPropertyType()) {
                        case Visible:
                            // A later assignment to the same property of the same field overwrites
                            // an earlier one, so policy order decides conflicts within one run.
                            state.visible = assigment.isPropertyValue();
                            break;
                        case Mandatory:
                            state.mandatory = assigment.isPropertyValue();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Runs every policy against the given params and then updates validity, readiness and change
     * notifications in one pass; params and listener are kept for the helper methods.
     */
    public void applyPolicies(Map<String, Param> params, boolean forceNotify, PolicyListener listener) {
        this.params = params;
        this.listener = listener;
        // Copies the entries before clearing; the run then creates new FieldState objects, so the
        // copy keeps the previous flags for the comparison below.
        final Map<String, FieldState> oldFieldStates = new HashMap<>(fieldStates);
        // States are rebuilt from scratch each run, so a field whose assignments no longer trigger
        // falls back to its model defaults.
        fieldStates.clear();
        if (policies != null) {
            for (PolicyModel policy : policies) {
                final Statement statement = policy.getStatement();
                final boolean evaluation = evaluateStatement(statement);
                applyActions(evaluation, policy.getPolicyActions());
            }
        }
        // Validation runs after all policies so it sees the final visible and mandatory flags.
        validateFields();
        // Example: if the previous run left field a visible and this run leaves it hidden, the
        // maps differ and the listener is notified even without forceNotify.
        if (forceNotify || !oldFieldStates.equals(fieldStates)) {
            listener.onFieldStatesChanged(fieldStates);
        }
    }
}
