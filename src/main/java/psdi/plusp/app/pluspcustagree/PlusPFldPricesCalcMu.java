/*
 * Markup percentage field for price calculations on agreement lines. The constructor sets flag 7
 * on the field when the agreement above the owner is not in DRAFT, WAPPR or PNDREV. Null values
 * become 0 both on load and on change. Values below -100 are rejected. A positive or negative
 * value sets a yes/no field on the same record, and that field's name is built from this
 * attribute's name.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldPricesCalcMu extends MboValueAdapter
{

    public PlusPFldPricesCalcMu(MboValue mbovalue)
        throws MXException, RemoteException
    {
        super(mbovalue);
        MboRemote mboremote = getMboValue().getMbo().getOwner();
        MboRemote agreement = null;
        // When the direct owner is itself a PlusPAgreement, the status check is skipped and the
        // field keeps its configured flags.
        if(mboremote != null && !(mboremote instanceof PlusPAgreement))
        {
            agreement = getAgreementOwner(mboremote);
            if(agreement != null)
            {
                String status = agreement.getString("status");
                // The stored status is converted through PLUSPAGREESTATUS to its internal value
                // before it is compared.
                String internalStatus = getTranslator().toInternalString("PLUSPAGREESTATUS", status);
                if(!"DRAFT".equalsIgnoreCase(internalStatus) && !"WAPPR".equalsIgnoreCase(internalStatus) && !"PNDREV".equalsIgnoreCase(internalStatus))
                    getMboValue().setFlag(7L, true);
            }
        }
    }

    public void initValue()
        throws MXException, RemoteException
    {
        super.initValue();
        // A null value becomes 0 on load, using the same flag value as the reset in action.
        if(getMboValue() != null && getMboValue().isNull())
            getMboValue().setValue(0.0D, 11L);
    }

    /**
     * Only owners are tested, never the record passed in: the method returns the owner of the
     * first record whose owner is a PlusPAgreementRemote, or null at the top of the chain.
     */
    private MboRemote getAgreementOwner(MboRemote mboremote)
        throws RemoteException
    {
        if(mboremote == null)
            return null;
        if(mboremote.getOwner() instanceof PlusPAgreementRemote)
            return mboremote.getOwner();
        else
            return getAgreementOwner(mboremote.getOwner());
    }

    public void validate()
        throws MXException, RemoteException
    {
        super.validate();
        double value = getMboValue().getDouble();
        // -100 itself is allowed; for example, -100.01 is rejected.
        if(value < -100D)
            throw new MXApplicationException("pluspagree", "calcValidValue");
        else
            return;
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        if(getMboValue().isNull())
            getMboValue().setValue(0.0D, 11L);
        String category = "";
        String nonStockSuffix = "";
        // A trailing NS is removed before matching and carried into the target name; for example,
        // CALCMATERIALSNS gives the name CALCMATERIALS and the suffix NS.
        String name = getMboValue().getName();
        if(name.endsWith("NS"))
        {
            name = name.substring(0, name.length() - 2);
            nonStockSuffix = "NS";
        }
        // The category is set only on price-schedule records and only for these two names;
        // otherwise it stays empty.
        if(getMboValue().getMbo() instanceof PlusPPriceSched)
        {
            if("CALCMATERIALS".equals(name))
                category = "MAT";
            else
            if("CALCSERVICES".equals(name))
                category = "SERV";
        }
        // Worked example: CALCMATERIALSNS = 5 on a price schedule sets calcMATNSmu true, -5 sets
        // calcMATNSmunp, and 0 sets neither.
        if(getMboValue().getDouble() > 0.0D)
            getMboValue().getMbo().setValue("calc" + category + nonStockSuffix + "mu", true, 2L);
        else
        if(getMboValue().getDouble() < 0.0D)
            getMboValue().getMbo().setValue("calc" + category + nonStockSuffix + "munp", true, 2L);
    }
}
