// Stand-in for the host server's psdi.mbo.MboSetRemote: what a client may call on a set of records.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.security.UserInfo;
import psdi.util.MXException;

/**
 * Declares what callers may do with a set of records: query, navigation, adding, deleting,
 * selection, saving and flags. Every method can throw RemoteException. Callers such as
 * MboSetEnumeration and the unique-key check in MboValue step through a set with getMbo(index)
 * from zero and stop at the first null, so an implementation must return null past the last record
 * rather than throw.
 */
public interface MboSetRemote
{
    String getName() throws RemoteException;
    MboSetInfo getMboSetInfo() throws RemoteException;
    UserInfo getUserInfo() throws RemoteException;
    MboServerInterface getMboServer() throws RemoteException;
    Translate getTranslator() throws RemoteException;
    MboRemote getOwner() throws RemoteException;
    void setOwner(MboRemote owner) throws psdi.util.MXException, RemoteException;
    void setRelationName(String name) throws RemoteException;
    String getRelationName() throws RemoteException;
    void setRelationship(String name, String where) throws RemoteException;
    void setRelationship(String where) throws RemoteException;
    String getRelationship() throws RemoteException;
    String getApp() throws RemoteException;
    void setApp(String app) throws RemoteException;
    boolean isBasedOn(String objectName) throws RemoteException;
    boolean isLookup() throws MXException, RemoteException;
    void setWhere(String where) throws RemoteException;
    String getWhere() throws RemoteException;
    void setOrderBy(String orderBy) throws RemoteException;
    String getCompleteWhere() throws MXException, RemoteException;
    void reset() throws MXException, RemoteException;
    void clear() throws MXException, RemoteException;
    int count() throws MXException, RemoteException;
    int count(int type) throws MXException, RemoteException;
    boolean isEmpty() throws MXException, RemoteException;
    MboRemote getMbo(int index) throws MXException, RemoteException;
    MboRemote getMbo() throws RemoteException;
    MboRemote moveTo(int index) throws MXException, RemoteException;
    MboRemote moveFirst() throws MXException, RemoteException;
    MboRemote moveNext() throws MXException, RemoteException;
    MboRemote movePrev() throws MXException, RemoteException;
    MboRemote moveLast() throws MXException, RemoteException;
    int getCurrentPosition() throws RemoteException;
    MboRemote getMboForUniqueId(long id) throws MXException, RemoteException;
    MboRemote add() throws MXException, RemoteException;
    MboRemote add(long accessModifier) throws MXException, RemoteException;
    MboRemote addAtEnd() throws MXException, RemoteException;
    MboRemote addAtEnd(long accessModifier) throws MXException, RemoteException;
    MboRemote addAtIndex(int index) throws MXException, RemoteException;
    MboRemote addAtIndex(int index, long accessModifier) throws MXException, RemoteException;
    void deleteAll() throws MXException, RemoteException;
    void deleteAll(long accessModifier) throws MXException, RemoteException;
    void undeleteAll() throws MXException, RemoteException;
    void deleteAndRemove(MboRemote mbo) throws MXException, RemoteException;
    void remove(MboRemote mbo) throws MXException, RemoteException;
    void remove(int index) throws MXException, RemoteException;
    Vector<MboRemote> getSelection() throws MXException, RemoteException;
    void select(int index) throws MXException, RemoteException;
    void selectAll() throws MXException, RemoteException;
    void unselectAll() throws MXException, RemoteException;
    void addWarning(MXException e) throws RemoteException;
    MXException[] getWarnings() throws RemoteException;
    boolean toBeSaved() throws RemoteException;
    void save() throws MXException, RemoteException;
    void save(long accessModifier) throws MXException, RemoteException;
    void copy(MboSetRemote source) throws MXException, RemoteException;
    void copy(MboSetRemote source, String[] sourceAttributes, String[] targetAttributes) throws MXException, RemoteException;
    MboRemote getZombie() throws MXException, RemoteException;
    void validate() throws MXException, RemoteException;
    void setFlag(long flag, boolean state) throws RemoteException;
    boolean isFlagSet(long flag) throws RemoteException;
    void setUserWhere(String where) throws RemoteException;
    void setQbe(String attribute, String value) throws MXException, RemoteException;
    void resetQbe() throws RemoteException;
    String getQbe(String attribute) throws RemoteException;
    int getSize() throws RemoteException;
    void deleteAndRemove() throws MXException, RemoteException;
    void deleteAndRemove(int index) throws MXException, RemoteException;
    MboSetRemote getSharedMboSet(String objectName, String where) throws MXException, RemoteException;
    void setQbeExactMatch(boolean exact) throws RemoteException;
    void setAppWhere(String where) throws MXException, RemoteException;
    void canAdd() throws MXException, RemoteException;
    void close() throws MXException, RemoteException;
    void cleanup() throws MXException, RemoteException;
    psdi.txn.MXTransaction getMXTransaction() throws RemoteException;
    void setMXTransaction(psdi.txn.MXTransaction transaction) throws RemoteException;
    void execute() throws MXException, RemoteException;

    MboValueInfo getMboValueInfoStatic(String attribute) throws RemoteException;

    String getMessage(String group, String key) throws RemoteException;
}
