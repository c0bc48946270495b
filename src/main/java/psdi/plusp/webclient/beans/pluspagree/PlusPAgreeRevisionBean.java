/*
 * Runs the agreement revision dialog: it validates the dialog record, asks the parent agreement to
 * revise itself using the dialog's comments and long description, saves, and moves the parent bean
 * to the new revision.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPAgreeRevisionBean extends DataBean
{

    public PlusPAgreeRevisionBean()
    {
    }

    @Override
	public synchronized int execute()
        throws MXException, RemoteException
    {
        MboRemote mbo = getMbo();
        mbo.validate();
        PlusPAgreementRemote revisedAgreement = ((PlusPAgreementRemote)parent.getMbo()).reviseAgreement(mbo.getString("comments"), mbo.getString("comments_longdescription"));
        // The new record's unique id is read before saving so the parent can be repositioned on it
        // afterwards.
        long revisedAgreementId = revisedAgreement.getUniqueIDValue();
        parent.save();
        parent.getMboForUniqueId(revisedAgreementId);
        return 1;
    }
}
