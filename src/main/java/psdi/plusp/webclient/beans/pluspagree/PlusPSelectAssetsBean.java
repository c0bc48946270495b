/*
 * Copies the assets picked in a selection dialog into the current price schedule. The target is
 * the app record itself, or the current PLUSPPRICESCHED row when the app record is an agreement.
 * The assets come from the set of the bean behind the component that opened the dialog, and
 * nothing is added when that selection is empty.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.app.asset.AssetSetRemote;
import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPSelectAssetsBean extends DataBean
{

    public PlusPSelectAssetsBean()
    {
    }

    public int execute()
        throws MXException, RemoteException
    {
        MboRemote mbo = app.getAppBean().getMbo();
        PlusPServiceAgreementRemote slaRemote = null;
        if (mbo != null)
        {
            if ("PLUSPAGREEMENT".equalsIgnoreCase(mbo.getName()))
                mbo = mbo.getMboSet("PLUSPPRICESCHED").getMbo();
            slaRemote = (PlusPServiceAgreementRemote)mbo;
        }
        // This is null when there is no app record or the agreement has no current schedule row,
        // and either case raises nullPriceSched.
        if (slaRemote != null)
        {
            AssetSetRemote assetsetremote = (AssetSetRemote)creatingEvent.getWebClientSession().getOriginalEvent().getSourceComponentInstance().getDataBean().getMboSet();
            if (!assetsetremote.getSelection().isEmpty())
            {
                slaRemote.addAssets(assetsetremote);
                app.getAppBean().fireStructureChangedEvent();
            }
            return 1;
        } else
        {
            throw new MXApplicationException("pluspagree", "nullPriceSched");
        }
    }
}
