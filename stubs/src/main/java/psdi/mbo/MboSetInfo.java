// Stand-in for the host server's psdi.mbo.MboSetInfo: one MAXOBJECT row of the data dictionary with its
// attributes.
package psdi.mbo;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one object's dictionary details and its attributes, looked up by upper-cased name, where a
 * null name gives null. Base-object and relationship lookups ask the server's data dictionary on
 * every call.
 */
public class MboSetInfo
{
    String objectName;
    String className;
    String extendsObject;
    String entityName;
    String uniqueIdName;
    boolean persistent;
    String viewWhere;
    final Map<String, MboValueInfo> attributes = new LinkedHashMap<String, MboValueInfo>();

    public String getObjectName() { return objectName; }

    public String getName() { return objectName; }

    /** The info of the object this one extends, or null. */
    public MboSetInfo getBaseMboInfo()
    {
        return psdi.server.MXServer.getMXServer().getMaximoDD().getMboSetInfo(extendsObject);
    }

    public MboValueInfo getAttribute(String attribute)
    {
        return getMboValueInfo(attribute);
    }

    public String getClassName() { return className; }

    public String getExtendsObject() { return extendsObject; }

    public String getEntityName() { return entityName; }

    public String getUniqueIDName() { return uniqueIdName; }

    public boolean isPersistent() { return persistent; }

    public MboValueInfo getMboValueInfo(String attribute)
    {
        return attribute == null ? null : attributes.get(attribute.toUpperCase());
    }

    public Iterator<MboValueInfo> getAttributes()
    {
        return attributes.values().iterator();
    }

    Collection<MboValueInfo> attributeList()
    {
        return attributes.values();
    }

    /** The named relationship of this object, or null. */
    public RelationInfo getRelationInfo(String name)
    {
        String[] rel = psdi.server.MXServer.getMXServer().getMaximoDD().getRelationship(objectName, name);
        return rel == null ? null : new RelationInfo(rel[0], rel[1]);
    }
}
