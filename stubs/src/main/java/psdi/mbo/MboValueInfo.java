// Stand-in for the host server's psdi.mbo.MboValueInfo: one MAXATTRIBUTE row of the data dictionary.
package psdi.mbo;

public class MboValueInfo
{
    String objectName;
    String name;
    String maxType;
    int length;
    int scale;
    boolean persistent;
    boolean required;
    boolean key;
    String className;
    String domainId;
    String defaultValue;
    String autoKeyName;
    String title;
    String sequenceName;

    public String getName() { return name; }

    public String getAttributeName() { return name; }

    public String getObjectName() { return objectName; }

    public String getMaxType() { return maxType; }

    public int getLength() { return length; }

    public int getScale() { return scale; }

    public boolean isPersistent() { return persistent; }

    public boolean isRequired() { return required; }

    public String getClassName() { return className; }

    public String getDomainId() { return domainId; }

    public String getDefaultValue() { return defaultValue; }

    public String getAutoKeyName() { return autoKeyName; }

    /** The stand-in's dictionary keeps no primary keys beside the unique id, which the set handles. */
    /** Part of the object's primary key (MAXATTRIBUTE.PRIMARYKEYCOLSEQ). */
    public boolean isKey() { return key; }

    /** MAXATTRIBUTE.TITLE, or the attribute's name where none is given. */
    public String getTitle() { return title != null ? title : name; }
}
