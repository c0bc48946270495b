/*
 * Lookup domain for the value of an applies-to condition. It finds the attribute the condition
 * targets through the PLUSPAPPLFLD row for the owning applies-to object, following up to three
 * relationship hops if needed. It then reads that attribute's domain from MAXATTRIBUTE and the
 * domain's table type from MAXDOMAIN, and points the lookup at the matching domain rows.
 * determineIfHasValueList runs again before every list, fill and validation, and its hasValuelist
 * and objectName results steer smartFill and validate.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

/**
 * Value field of an applies-to condition; uses the domain of the referenced attribute when there is one.
 */
public class PlusPFldValue extends MAXTableDomain
{
  /**
   * When false, smartFill returns null and validate accepts any value.
   */
  boolean hasValuelist = false;
  /**
   * Domain table the lookup points at, built as domaintype + "DOMAIN".
   */
  String objectName = "SYNONYMDOMAIN";

  public PlusPFldValue(MboValue mbv) throws RemoteException, MXException
  {
    super(mbv);
    determineIfHasValueList();

    String[] From = { "value" };
    String[] To = { "value" };

    // Key maps are set for all three domain tables, so the value maps back from whichever table
    // the domain type selects.
    setKeyMap("SYNONYMDOMAIN", From, To);
    setKeyMap("ALNDOMAIN", From, To);
    setKeyMap("NUMERICDOMAIN", From, To);
  }

  /**
   * Looks up the domain of the condition's field and points the lookup at it.
   *
   * @return the domain id, or null if there is none
   */
  private String determineIfHasValueList() throws RemoteException, MXException
  {
    hasValuelist = false;

    PlusPAppliesToCondRemote plusPAppliesToCond = (PlusPAppliesToCondRemote)
                                                      getMboValue().getMbo();
    MboRemote plusPAppliesTo = plusPAppliesToCond.getOwner();

    // With no owning applies-to record the method returns early, and the relationship and criteria
    // keep whatever an earlier call set.
    if (plusPAppliesTo == null)
    {
      return null;
    }

    String plusPAppliesToObjectName = plusPAppliesTo.getString("objectname");

    MboSetRemote plusPApplFldSet = plusPAppliesToCond.getMboSet("PLUSPAPPLFLD");
    SqlFormat applFldWhere = new SqlFormat(getMboValue().getMbo(), "object = :1");
    applFldWhere.setObject(1, "PLUSPAPPLFLD", "OBJECT", plusPAppliesToObjectName);
    // The where clause is replaced and the set is reset, so it is queried again for the current
    // object name; only the first row is then used.
    plusPApplFldSet.setWhere(applFldWhere.format());
    plusPApplFldSet.reset();

    String domainid = null;
    MboRemote plusPApplFld = plusPApplFldSet.getMbo(0);

    if (plusPApplFld != null)
    {
      if (!plusPApplFld.isNull("targetcolumn_1"))
      {
        domainid = getDomainID(
                               plusPAppliesToObjectName,
                               plusPApplFld.getString("targetcolumn_1"));
      }
      else
      {
        // With targetcolumn_1 empty, level 1 fails its target-column check, so the search in
        // effect continues at level 2 with child_1 as the parent object.
        domainid = deepRetrieveDomainID(plusPApplFld, 1, plusPAppliesToObjectName);
      }
    }

    if ((domainid == null) || (domainid.trim().equals("")))
    {
      // no domain: use an empty synonym domain list
      objectName = "SYNONYMDOMAIN";
      // 1=2 never holds, so the lookup list is empty.
      setRelationship("SYNONYMDOMAIN", "1=2");
      setListCriteria("1=2");
    }
    else
    {
      hasValuelist = true;

      SqlFormat domainWhere = new SqlFormat(getMboValue().getMbo(), "domainid = :1");
      domainWhere.setObject(1, "MAXDOMAIN", "DOMAINID", domainid);
      String domainClause = domainWhere.format();

      MboSetRemote maxDomainSet = getMboValue().getMbo().getMboSet("$domaintype", "MAXDOMAIN", domainClause);
      MboRemote maxDomain = maxDomainSet.getMbo(0);
      // For example, a domaintype of NUMERIC selects the NUMERICDOMAIN table, filtered to this
      // domain id.
      setRelationship(maxDomain.getString("domaintype") + "DOMAIN", domainClause);
      // domain table name, used by smartFill
      objectName = maxDomain.getString("domaintype") + "DOMAIN";

      setListCriteria(domainClause);

      setDomainId(domainid);
    }

    return domainid;
  }

  public MboSetRemote getList() throws MXException, RemoteException
  {
    // Recomputed on every call, so the list follows the owner's current object name.
    determineIfHasValueList();

    return super.getList();
  }

  /**
   * Follows the relationship chain (up to level 3) to find the target column's domain.
   */
  private String deepRetrieveDomainID(MboRemote plusPApplFld, int level,
                                      String parentObject)
                               throws RemoteException, MXException
  {
    // At most three levels are searched; a longer chain yields no domain.
    if (level > 3)
    {
      return null;
    }

    String targetColumn = "targetcolumn_" + level;
    String childAttr = "child_" + level;
    String parentAttr = "parent_" + level;
    String relationshipAttr = "relationship_" + level;

    String parent = plusPApplFld.getString(parentAttr);
    String relationshipName = plusPApplFld.getString(relationshipAttr);

    String child = plusPApplFld.getString(childAttr).toUpperCase();

    SqlFormat relationshipWhere = new SqlFormat(getMboValue().getMbo(), "name = :1 and parent = :2");
    relationshipWhere.setObject(1, "MAXRELATIONSHIP", "NAME", relationshipName);
    relationshipWhere.setObject(2, "MAXRELATIONSHIP", "PARENT", parent);

    MboSetRemote maxRelationshipSet = plusPApplFld.getMboSet("$MaxRelationship" + level,
                                                             "MAXRELATIONSHIP",
                                                             relationshipWhere.format());
    MboRemote maxRelationship = maxRelationshipSet.getMbo(0);

    // A level matches only if the relationship exists for this parent, the row's parent equals the
    // object reached so far, the child agrees and that level has a target column; the attribute is
    // then looked up on parentObject.
    if ((maxRelationship != null) && parent.equals(parentObject) &&
           maxRelationship.getString("child").equals(child) &&
           !plusPApplFld.isNull(targetColumn))
    {
      return getDomainID(parentObject, plusPApplFld.getString(targetColumn));
    }
    else
    {
      // Otherwise the child becomes the parent object, so child_1 ASSET makes level 2 compare
      // against ASSET.
      return deepRetrieveDomainID(plusPApplFld, level + 1, child);
    }
  }

  private String getDomainID(String objectName, String attributeName)
                      throws RemoteException, MXException
  {
    SqlFormat attrWhere = new SqlFormat(getMboValue().getMbo(), "objectname = :1 and attributename = :2");
    attrWhere.setObject(1, "MAXATTRIBUTE", "OBJECTNAME", objectName);
    attrWhere.setObject(2, "MAXATTRIBUTE", "ATTRIBUTENAME", attributeName);

    MboSetRemote maxAttrSet = getMboValue().getMbo().getMboSet("$MaxAttribute",
                                                              "MAXATTRIBUTE",
                                                              attrWhere.format());
    // Setting the where clause again and resetting makes the named set query this object and
    // attribute pair, even if it was fetched before.
    maxAttrSet.setWhere(attrWhere.format());
    maxAttrSet.reset();
    MboRemote maxAttr;

    if (!maxAttrSet.isEmpty())
    {
      maxAttr = maxAttrSet.getMbo(0);

      return maxAttr.getString("domainid");
    }

    return null;
  }

  public MboSetRemote smartFill(String fromValue, boolean force)
                         throws MXException, RemoteException
  {
    determineIfHasValueList();
    if (hasValuelist)
    {
      // For a numeric domain, force is set to true before the inherited fill runs.
      if ("NUMERICDOMAIN".equalsIgnoreCase(objectName))
      {
        force = true;
      }

      return super.smartFill(fromValue, force);
    }
    else
    {
      return null;
    }
  }

  public void validate() throws MXException, RemoteException
  {
    determineIfHasValueList();

    // Without a value list the inherited domain check is skipped.
    if (hasValuelist)
    {
      super.validate();
    }
  }

  public void chooseActualDomainValues() throws MXException, RemoteException
  {
  }
}
