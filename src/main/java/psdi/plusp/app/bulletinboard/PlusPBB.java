/*
 * Bulletin board record that carries its customer association rows along when it is duplicated,
 * deleted or undeleted.
 */
package psdi.plusp.app.bulletinboard;

import java.rmi.RemoteException;

import psdi.app.bulletinboard.BB;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPBB extends BB {
    private static final long serialVersionUID = 3516229480535253143L;

    public PlusPBB(MboSet ms) throws RemoteException {
        super(ms);
    }

    public MboRemote duplicate() throws MXException, RemoteException {
        // After the base copy, the source's PLUSPCUSTASSOC rows are copied into the duplicate's
        // set. Their ownerid is then rewritten to the new bulletinboarduid so they point at the
        // copy rather than the original.
        MboRemote dup = super.duplicate();
        String bbuid = dup.getString("bulletinboarduid");
        MboSetRemote associatedCustomers = dup.getMboSet("PLUSPCUSTASSOC");
        copyAndReplaceUId(getMboSet("PLUSPCUSTASSOC"), associatedCustomers, bbuid);
        return dup;
    }
    
    public void copyAndReplaceUId(MboSetRemote sourceSet, MboSetRemote targetSet, String ownerUID) throws MXException, RemoteException {
        // The count is taken once, after the copy, and every copied row gets the given owner id.
        sourceSet.copy(targetSet);
        int count = targetSet.count();
        if (!targetSet.isEmpty()) {
            for (int i=0; i<count; i++) {
                MboRemote associatedCustomer = targetSet.getMbo(i);
                associatedCustomer.setValue("ownerid", ownerUID);
            }
        }
    }
    
    @Override
    public void delete(long accessModifier) throws MXException, RemoteException
    {
    	// The associations are deleted with the same access modifier as the board, and undelete
    	// restores them the same way.
    	super.delete(accessModifier);
    	getMboSet("PLUSPCUSTASSOC").deleteAll(accessModifier);
    }
    
    @Override
    public void undelete() throws MXException, RemoteException
    {
    	super.undelete();
    	getMboSet("PLUSPCUSTASSOC").undeleteAll();
    }

}
