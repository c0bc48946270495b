/*
 * Field class for a comparison rule name that limits the lookup list to rules matching the owning
 * reconciliation task's customer. The constructor captures the base list criteria once, adding a
 * trailing and when they are not blank. Each getList or getMboSet call rebuilds the criteria from
 * that prefix before delegating to the base class. Once a name is set, validate locks the owner's
 * pluspcustomer field.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.FldReconTaskCompRuleName;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusPFldReconTaskCompRuleName extends FldReconTaskCompRuleName{
    private String superListCriteria=null;

    public PlusPFldReconTaskCompRuleName(MboValue mbv) throws MXException {
        super(mbv);

        // The base criteria are stored once, so repeated list calls append to the same prefix
        // instead of stacking customer filters on top of earlier ones.
        superListCriteria = getListCriteria();
        if(superListCriteria == null || superListCriteria.trim().length() == 0) {
            superListCriteria = "";
        }
        else {
            superListCriteria = superListCriteria + " and ";
        }
    }

    @Override
    public MboSetRemote getList() throws MXException, RemoteException {
        adjustListCriteria();
        return super.getList();
    }

    @Override
    public MboSetRemote getMboSet() throws MXException, RemoteException {
        adjustListCriteria();
        return super.getMboSet();
    }

    private void adjustListCriteria() throws RemoteException, MXException {
        MboRemote owner = getMboValue().getMbo().getOwner();
        // An owner of another type, or one with no customer, lists only rules with no customer.
        // Example: a RECONTASK owner with customer C1 gives the prefix followed by the SqlFormat
        // rendering of pluspcustomer=:1 with C1 bound.
        if(owner.isBasedOn("RECONTASK") && !owner.isNull("pluspcustomer")) {
            SqlFormat sqlCustomer = new SqlFormat("pluspcustomer=:1");
            sqlCustomer.setObject(1, "PLUSPCUSTOMER", "CUSTOMER", owner.getString("pluspcustomer"));

            setListCriteria(superListCriteria + sqlCustomer.format());
        }
        else {
            setListCriteria(superListCriteria + "pluspcustomer is null");
        }
    }

    @Override
    public void validate() throws MXException, RemoteException {
        super.validate();

        if(!getMboValue().isNull() ) {
            MboRemote owner = getMboValue().getMbo().getOwner();
            if(owner!=null) {
                owner.setFieldFlag("pluspcustomer", MboConstants.READONLY, true);
            }
        }
    }
}
