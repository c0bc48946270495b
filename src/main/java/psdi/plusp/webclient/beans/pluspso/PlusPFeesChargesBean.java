/*
 * Table bean for the fee and charge rows under a sales order. Adding or delete-toggling a row is
 * allowed only while the owning sales order is waiting approval, approved, or completed without a
 * bill batch; a completed order with a bill batch first asks the user through
 * warnAddRemoveFeesForSOwithCompStatus. A delete toggle is also carried over to the row's child
 * record and the line price is updated on undelete.
 */
package psdi.plusp.webclient.beans.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspbill.PlusPGBTransRemote;
import psdi.plusp.app.pluspso.PlusPSalesOrderRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

/**
 * This class provides the overrides for PlusPGBTrans DataBean.
 */
public class PlusPFeesChargesBean extends DataBean {
    @Override
    public synchronized void setValue(int row, String attrName, String val, long accessModifier) throws MXException {
        super.setValue(row, attrName, val, accessModifier);
        // Forces the table data to be rebuilt after every value change.
        invalidateTableData();
    }

    @Override
    public int addrow() throws MXException {
        try {
            final PlusPSalesOrderRemote sales = (PlusPSalesOrderRemote) this.getMboSet().getOwner();
            if (sales.isWAppr() || sales.isAppr() || (sales.isComp() && sales.isNull("billbatch"))) {
                return super.addrow();
            } else if(sales.isComp() && !sales.isNull("billbatch")){
                // A refused warning returns 0 and no row is added.
                boolean proceed = sales.warnAddRemoveFeesForSOwithCompStatus();
                if(proceed)
                    return super.addrow();
                else
                    return 0;
            }
            else {
                // Any other status rejects the new row with a message.
                throw new MXApplicationException("pluspso", "canOnlyAddFeesToWAPPRSo");
            }
        } catch (RemoteException re) {
            handleRemoteException(re);
            return super.addrow();
        }
    }

    @Override
    public int toggledeleterow() throws MXException {
        int returnCode = 0;
            try {
                final PlusPSalesOrderRemote sales = ( PlusPSalesOrderRemote ) this.getMboSet().getOwner();
                boolean isFAB = false;
                // The warning is shown only for a completed order that has a bill batch; its
                // answer decides whether the toggle is allowed.
                if(sales.isComp() && !sales.isNull("billbatch"))
                {
                    isFAB = sales.warnAddRemoveFeesForSOwithCompStatus();
                }

                // When none of these hold, returnCode stays 0 and nothing is toggled, without an
                // error message, unlike addrow.
                if ( sales.isWAppr() || sales.isAppr() || (isFAB || (sales.isComp() && sales.isNull("billbatch"))) ) {
                returnCode = super.toggledeleterow();

                // 1 means the row's delete mark actually changed.
                if ( returnCode == 1 ) {
                    PlusPGBTransRemote gbTransRemote = ( PlusPGBTransRemote ) getMbo();
                    if ( gbTransRemote != null ) {
                        //Update line price on PlusPGBTrans MBO
                        //and delete the child Mbo if the toBeDeleted property is true on PlusPGBTrans
                        //else undelete the child Mbo
                        MboRemote childMbo = gbTransRemote.getChild(this.getMboSet());
                        // A row now marked for deletion deletes its child; a row brought back gets
                        // its price recalculated and its child undeleted.
                        if (gbTransRemote.toBeDeleted()) {
                            if ( childMbo != null )
                            childMbo.delete(2L);
                        }
                        else {
                            gbTransRemote.updateLinePrice();
                            if ( childMbo != null )
                            childMbo.undelete();
                        }

                        //reload table
                        reloadTable();
                    }
                }

            }
            } catch (RemoteException re) {
                handleRemoteException(re);
            }
        return returnCode;
    }

    /**
     * Clears the classification of the fee and sets a flag on the hierarchy path field.
     */
    public void clearClassification() throws MXException, RemoteException {
        this.getMbo().setValueNull("classStructureId", 18L);
        this.getMbo().setFieldFlag("classstructure.hierarchyPath", 128L,true);
        refreshTable();
    }
}
