// Stand-in for the host server's psdi.mbo.MaxType: a value held as its dictionary type.
package psdi.mbo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one value with the name of its dictionary type and reads it back as a string, number,
 * boolean or date. convert turns input of any form into what a type holds: Long for INTEGER,
 * Double for DECIMAL, Boolean for YORN, a parsed Date for date types, and null for null or an
 * empty string.
 */
public class MaxType extends psdi.util.MaxType
{
    private final String maxType;
    private final Object value;

    public MaxType(String maxType, Object value)
    {
        this.maxType = maxType;
        this.value = value;
    }

    public Object asObject() { return value; }

    public boolean isNull() { return value == null || "".equals(value); }

    public String asString()
    {
        if (value == null)
            return "";
        if (value instanceof Boolean)
            return ((Boolean) value) ? "Y" : "N";
        if (value instanceof Date)
            return new SimpleDateFormat("DATE".equals(maxType) ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format((Date) value);
        if (value instanceof Double)
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        return value.toString();
    }

    public double asDouble()
    {
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        if (value instanceof Boolean)
            return ((Boolean) value) ? 1 : 0;
        return isNull() ? 0 : Double.parseDouble(value.toString());
    }

    public long asLong() { return (long) asDouble(); }

    public int asInt() { return (int) asDouble(); }

    public boolean asBoolean()
    {
        if (value instanceof Boolean)
            return (Boolean) value;
        if (value instanceof Number)
            return ((Number) value).doubleValue() != 0;
        return value != null && ("Y".equalsIgnoreCase(value.toString()) || "true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    public Date asDate()
    {
        return value instanceof Date ? (Date) value : null;
    }

    public String toString() { return asString(); }

    /** Converts a value given in any form to the form the dictionary type holds. */
    static Object convert(String maxType, Object v)
    {
        if (v == null || (v instanceof String && ((String) v).length() == 0))
            return null;
        switch (maxType)
        {
            case "YORN":
                return new MaxType(maxType, v).asBoolean();
            case "INTEGER":
            case "SMALLINT":
            case "BIGINT":
                return v instanceof Number ? ((Number) v).longValue() : (long) Double.parseDouble(v.toString().replace(",", ""));
            case "DECIMAL":
            case "AMOUNT":
            case "FLOAT":
            case "DURATION":
                return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString().replace(",", ""));
            case "DATE":
            case "DATETIME":
            case "TIME":
                if (v instanceof Date)
                    return new Date(((Date) v).getTime());
                try
                {
                    String s = v.toString();
                    return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
                }
                catch (java.text.ParseException e)
                {
                    throw new IllegalArgumentException(v.toString());
                }
            case "UPPER":
                return v.toString().toUpperCase();
            case "LOWER":
                return v.toString().toLowerCase();
            default:
                return v instanceof Boolean ? (((Boolean) v) ? "Y" : "N") : v.toString();
        }
    }
}
