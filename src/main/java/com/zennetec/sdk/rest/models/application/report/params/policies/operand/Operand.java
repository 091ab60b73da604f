/*
 * Base type for policy operands, holding the type string that Gson maps to "Type" and that
 * getOperandType parses on demand. OperandParcelConverter writes the type string first and then
 * the operand wrapped by Parcels. fromParcel reads the type back to choose a class loader before
 * it unwraps. Equality and hashing use the concrete class and the type string only.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.operand;

import android.os.Parcel;

import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.DataOperandType;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.data.StringDataOperand;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class Operand {
    public static final String TYPE_KEY = "Type";

    @SerializedName(TYPE_KEY)
    String type;

    /**
     * Parses on each call with no caching, so a change to type is seen at once.
     */
    public OperandType getOperandType() {
        return OperandType.parse(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Operand operand = (Operand) o;
        // Subclasses that do not override equals, such as ElementOperand and SymbolOperand, count
        // as equal whenever their class and type match, whatever their id or name.
        return Objects.equals(type, operand.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    public static class OperandParcelConverter implements ParcelConverter<Operand> {

        @Override
        public void toParcel(Operand input, Parcel parcel) {
            parcel.writeString(input.type);
            // data operands carry an extra index ahead of the wrapped value
            if (input.getOperandType() == OperandType.DATA) {
                parcel.writeInt(input.getOperandType().ordinal());
            }
            // Parcels.wrap chooses the wrapper from the operand's runtime class, so subclass
            // fields are written with it.
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public Operand fromParcel(Parcel parcel) {
            final OperandType operandType = OperandType.parse(parcel.readString());
            // This default class loader is kept when the parsed type is none of the three listed
            // cases.
            Class<?> classOf = StringDataOperand.class;
            switch (operandType) {
                case ELEMENT:
                    classOf = ElementOperand.class;
                    break;
                case SYMBOL:
                    classOf = SymbolOperand.class;
                    break;
                case DATA:
                    classOf = DataOperandType.values()[parcel.readInt()].getClassOf();
                    break;
            }
            // classOf only supplies the class loader; readParcelable finds the concrete wrapper
            // from the class name written by writeParcelable.
            return Parcels.unwrap(parcel.readParcelable(classOf.getClassLoader()));
        }
    }

}
