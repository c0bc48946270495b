// Stand-in for the host server's psdi.mbo.MboRemote: what a client may call on a record.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * This stub declares only some of the methods of the server's MboRemote, such as sigopGranted or
 * getStringInBaseLanguage, which it lacks, so code that calls one of the others does not compile
 * against it.
 */
public interface MboRemote
{
    void add() throws MXException, RemoteException;
    void modify() throws MXException, RemoteException;
    void canDelete() throws MXException, RemoteException;
    void delete() throws MXException, RemoteException;
    void delete(long accessModifier) throws MXException, RemoteException;
    void undelete() throws MXException, RemoteException;
    void appValidate() throws MXException, RemoteException;
    void validate() throws MXException, RemoteException;
    MboRemote copy() throws MXException, RemoteException;
    MboRemote copy(MboSetRemote target) throws MXException, RemoteException;
    MboRemote duplicate() throws MXException, RemoteException;
    String getName() throws RemoteException;
    boolean isBasedOn(String objectName) throws RemoteException;
    MboSetRemote getThisMboSet() throws RemoteException;
    MboRemote getOwner() throws RemoteException;
    UserInfo getUserInfo() throws RemoteException;
    String getUserName() throws MXException, RemoteException;
    Translate getTranslator() throws RemoteException;
    MboServerInterface getMboServer() throws RemoteException;
    MboSetInfo getMboSetInfo() throws RemoteException;
    String getMessage(String group, String key) throws RemoteException;
    long getUniqueIDValue() throws MXException, RemoteException;
    String getUniqueIDName() throws MXException, RemoteException;
    boolean toBeAdded() throws RemoteException;
    boolean toBeDeleted() throws RemoteException;
    boolean isNew() throws RemoteException;
    boolean isModified() throws RemoteException;
    boolean isModified(String attribute) throws MXException, RemoteException;
    boolean toBeSaved() throws RemoteException;
    boolean isZombie() throws RemoteException;
    boolean isSelected() throws RemoteException;
    void select() throws RemoteException;
    void unselect() throws RemoteException;
    void setFlag(long flag, boolean state) throws RemoteException;
    boolean isFlagSet(long flag) throws RemoteException;
    void setFieldFlag(String attribute, long flag, boolean state) throws RemoteException;
    void setFieldFlag(String[] attributes, long flag, boolean state) throws RemoteException;
    boolean isFieldFlagSet(String attribute, long flag) throws MXException, RemoteException;
    MboValue getMboValue(String attribute) throws MXException, RemoteException;
    String getString(String attribute) throws MXException, RemoteException;
    int getInt(String attribute) throws MXException, RemoteException;
    long getLong(String attribute) throws MXException, RemoteException;
    double getDouble(String attribute) throws MXException, RemoteException;
    float getFloat(String attribute) throws MXException, RemoteException;
    Date getDate(String attribute) throws MXException, RemoteException;
    boolean getBoolean(String attribute) throws MXException, RemoteException;
    boolean isNull(String attribute) throws MXException, RemoteException;
    void setValue(String attribute, String value) throws MXException, RemoteException;
    void setValue(String attribute, String value, long accessModifier) throws MXException, RemoteException;
    void setValue(String attribute, int value) throws MXException, RemoteException;
    void setValue(String attribute, int value, long accessModifier) throws MXException, RemoteException;
    void setValue(String attribute, long value) throws MXException, RemoteException;
    void setValue(String attribute, long value, long accessModifier) throws MXException, RemoteException;
    void setValue(String attribute, double value) throws MXException, RemoteException;
    void setValue(String attribute, double value, long accessModifier) throws MXException, RemoteException;
    void setValue(String attribute, Date value) throws MXException, RemoteException;
    void setValue(String attribute, Date value, long accessModifier) throws MXException, RemoteException;
    void setValue(String attribute, boolean value) throws MXException, RemoteException;
    void setValue(String attribute, boolean value, long accessModifier) throws MXException, RemoteException;
    void setValueNull(String attribute) throws MXException, RemoteException;
    void setValueNull(String attribute, long accessModifier) throws MXException, RemoteException;
    MboValueData getMboValueData(String attribute) throws MXException, RemoteException;

    MboValueData[] getMboValueData(String[] attributes) throws MXException, RemoteException;
    MboSetRemote getList(String attribute) throws MXException, RemoteException;
    MboSetRemote getMboSet(String relationName) throws MXException, RemoteException;
    MboSetRemote getMboSet(String name, String objectName, String where) throws MXException, RemoteException;
    MboValueInfo getMboValueInfoStatic(String attribute) throws MXException, RemoteException;
    Object getDatabaseValue(String attribute) throws MXException, RemoteException;
    Vector<MboRemote> getMboDataSet(String relationPath) throws MXException, RemoteException;
    String getInsertOrganization() throws RemoteException;
    String getInsertSite() throws RemoteException;
    int getFetchIndex() throws RemoteException;
    MboValue getInstanciatedMboValue(String attribute) throws RemoteException;
    void copyValue(MboRemote source, String[] sourceAttributes, String[] targetAttributes, long accessModifier) throws MXException, RemoteException;
    void startCheckpoint() throws MXException, RemoteException;
    void rollbackToCheckpoint() throws MXException, RemoteException;
    MboSetRemote getInstanciatedMboSet(String relationName) throws RemoteException;

    psdi.txn.MXTransaction getMXTransaction() throws RemoteException;

    void copyValue(MboRemote source, String sourceAttribute, String targetAttribute, long accessModifier) throws MXException, RemoteException;
}
