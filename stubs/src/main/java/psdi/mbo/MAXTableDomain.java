// Stand-in for the host server's psdi.mbo.MAXTableDomain: a field whose value must name a row of another
// object (the relationship's where, bound to the record) and whose list is that object's rows that the list
// criteria select.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class MAXTableDomain extends MboValueAdapter
{
    private String objectName;
    private String relationWhere;
    private String listCriteria;
    private String zombieListCriteria;
    private String listOrderBy;
    private String[] targetKeys;
    private String[] sourceKeys;
    private String errorGroup;
    private String errorKey;

    public MAXTableDomain(MboValue mbv)
    {
        super(mbv);
    }

    public void setRelationship(String objectName, String where)
    {
        this.objectName = objectName;
        this.relationWhere = where;
    }

    public String getRelationship()
    {
        return relationWhere;
    }

    public String getObjectName() throws MXException, RemoteException
    {
        return objectName;
    }

    public void setListCriteria(String criteria)
    {
        this.listCriteria = criteria;
    }

    public String getListCriteria()
    {
        return listCriteria;
    }

    private final java.util.List<String[]> conditionalWheres = new java.util.ArrayList<String[]>();

    /** A where ANDed to the list criteria while the attribute holds a value. */
    public void addConditionalListWhere(String attribute, String condition, String where)
    {
        conditionalWheres.add(new String[] { attribute, condition, where });
    }

    public void setListOrderBy(String orderBy)
    {
        this.listOrderBy = orderBy;
    }

    public void setLookupKeyMapInOrder(String[] target, String[] source)
    {
        this.targetKeys = target;
        this.sourceKeys = source;
    }

    public void setKeyMap(String objectName, String[] target, String[] source)
    {
        setLookupKeyMapInOrder(target, source);
    }

    public void setErrorMessage(String group, String key)
    {
        this.errorGroup = group;
        this.errorKey = key;
    }

    /** The rows of the domain's object that the relationship, bound to this record, selects. */
    public MboSetRemote getMboSet() throws MXException, RemoteException
    {
        MboSet set = (MboSet) getMboValue().getMbo().getMboSet("$" + objectName + "_" + getMboValue().getName(), objectName, relationWhere);
        set.rebind();
        return set;
    }

    public MboSetRemote getMboSet(String where) throws MXException, RemoteException
    {
        return getMboValue().getMbo().getMboSet("$" + objectName + "_" + getMboValue().getName() + "_" + where.hashCode(), objectName, where);
    }

    public void validate() throws MXException, RemoteException
    {
        if (getMboValue().isNull() || objectName == null)
            return;
        if (getMboSet().isEmpty())
        {
            if (errorGroup != null)
                throw new MXApplicationException(errorGroup, errorKey, new Object[] { getMboValue().getString() });
            throw new MXApplicationException("system", "notvalid", new Object[] { getMboValue().getName(), getMboValue().getString() });
        }
    }

    public boolean hasList()
    {
        return objectName != null;
    }

    /** The object's rows that the list criteria, bound to this record, select. */
    public MboSetRemote getList() throws MXException, RemoteException
    {
        Mbo mbo = getMboValue().getMbo();
        MboSetRemote list = mbo.getMboServer().getMboSet(objectName, mbo.getUserInfo());
        String criteria = mbo.isZombie() && zombieListCriteria != null ? zombieListCriteria : listCriteria;
        StringBuilder where = new StringBuilder(criteria == null ? "" : "(" + criteria + ")");
        for (String[] c : conditionalWheres)
            if (c[1].equals("0") ? mbo.isNull(c[0]) : !mbo.isNull(c[0]))
                where.append(where.length() == 0 ? "" : " and ").append("(").append(c[2]).append(")");
        if (where.length() > 0)
            list.setWhere(new SqlFormat(mbo, where.toString()).format());
        if (listOrderBy != null)
            list.setOrderBy(listOrderBy);
        return list;
    }

    /** The list's rows whose key starts with what was typed. */
    public MboSetRemote smartFind(String candidate, boolean retrieveData) throws MXException, RemoteException
    {
        MboSetRemote list = getList();
        if (list == null || sourceKeys == null)
            return null;
        list.setQbe(sourceKeys[sourceKeys.length - 1], candidate);
        return list;
    }

    /** Copies the key values of the row picked from the list into the record. */
    public void setValueFromLookup(MboRemote picked) throws MXException, RemoteException
    {
        Mbo mbo = getMboValue().getMbo();
        for (int i = 0; targetKeys != null && i < targetKeys.length; i++)
            mbo.setValue(targetKeys[i], picked.getString(sourceKeys[i]));
    }

    public void clearConditionalListWhere()
    {
        conditionalWheres.clear();
    }

    /** The list criteria of the field on a zombie record. */
    public void setZombieListCriteria(String criteria)
    {
        this.zombieListCriteria = criteria;
    }

    /** The stand-in's table domain lists its object's rows; a domain id changes nothing. */
    public void setDomainId(String domainId)
    {
    }

    /** The rows the value may be filled in from: the stand-in's smartFind. */
    public MboSetRemote smartFill(String value, boolean exact) throws MXException, RemoteException
    {
        return smartFind(value, exact);
    }

    /** The attributes that must hold a value before the field can be looked up; kept, not checked here. */
    public void setNotAllowNullAttrs(String[] attrs)
    {
    }
}
