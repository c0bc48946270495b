/*
 * SLA asset/location row that takes slanum from the owning SLA's sanum on add. On add and again
 * before each validation, it sets flag 128 on assettype, assetnum or location according to the
 * relation and to which of these is filled.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLAAssetLoc;
import psdi.app.sla.SLAAssetLocRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSLAAssetLoc extends SLAAssetLoc implements SLAAssetLocRemote {
    public PlusPSLAAssetLoc(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    public void add() throws MXException, RemoteException {
        // The base add is not called; the row gets only slanum and its field flags.
        setValue("slanum", getOwner().getString("sanum"), 11L);
        setRequiredFields();
    }

    public void validate() throws MXException, RemoteException {
        setRequiredFields();
        super.validate();
    }
    private void setRequiredFields() throws MXException, RemoteException {

        // Rows in the SLAASSETLOCTYPE relation flag assettype only. Elsewhere, a filled assetnum
        // takes precedence over location, the filled field gets the flag and the other loses it,
        // and when both are empty both are flagged.
        if (getThisMboSet().getRelationName().equals("SLAASSETLOCTYPE")) {
            setFieldFlag("assettype", 128L, true);
        }
        else {
            if (!isNull("assetnum")) {
                setFieldFlag("assetnum", 128L, true);
                setFieldFlag("location", 128L, false);
            } else if ( ! isNull("location") ) {
                setFieldFlag("location", 128L, true);
                setFieldFlag("assetnum", 128L, false);
            } else {
                setFieldFlag("assetnum", 128L, true);
                setFieldFlag("location", 128L, true);
            }
        }

    }
}
