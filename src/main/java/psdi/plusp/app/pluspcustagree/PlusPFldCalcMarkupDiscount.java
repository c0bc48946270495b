/*
 * Keeps a markup/discount boolean and its NP counterpart opposite: whenever one is set, the other
 * receives the negation. init makes the field read-only when the enclosing agreement, found by
 * walking up owners, is not in DRAFT, WAPPR or PNDREV. init also locks both fields of a pair when
 * the matching no-charge flag is true. Otherwise a set, non-NP value syncs its counterpart, and
 * action syncs after every change through setCorrectValues.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

/**
 * Attribute: CALCMATMU, CALCSERVMU, CALCMU, CALCMATNSMU and their NP
 * counterparts, which are kept as opposites of each other.
 */
public class PlusPFldCalcMarkupDiscount extends MboValueAdapter {
    public PlusPFldCalcMarkupDiscount(MboValue mbv) throws RemoteException, MXException {
        super(mbv);
    }

    public void initValue() throws MXException, RemoteException {
        super.initValue();
    }

    public void init() throws MXException, RemoteException {

        MboValue mbv = getMboValue();

        MboRemote agreementOwner = mbv.getMbo().getOwner();
        // The status check runs only when the owner is not itself a PlusPAgreement. In that case
        // getAgreementOwner searches upward, starting from the owner's owner.
        if (agreementOwner != null && !(agreementOwner instanceof PlusPAgreement)) {
            // Get the agreement mbo because we have to access its
            // status
            agreementOwner = getAgreementOwner(agreementOwner);
            if (agreementOwner != null) {

                String status = agreementOwner.getString("status");
                // The stored status is mapped through the PLUSPAGREESTATUS domain to its internal
                // value, so synonyms compare the same as their base status.
                String statusDesc = getTranslator().toInternalString("PLUSPAGREESTATUS", status);

                // If the agreement is not in status of DRAFT, WAPPR, or
                // PNDREV make the field read-only.
                if (!"DRAFT".equalsIgnoreCase(statusDesc) && !"WAPPR".equalsIgnoreCase(statusDesc)
                        && !"PNDREV".equalsIgnoreCase(statusDesc)) {
                    getMboValue().setFlag(7L, true);
                }

            }
        }

        boolean isDisabled = false;
        String attrName = mbv.getName();
        String entityName = mbv.getMbo().getName();
        // Which no-charge flag applies depends on the attribute. The material fields read
        // nochargematerial on this record and CALCSERVMU reads nochargeservice. CALCMU reads the
        // owner's flag, chosen by this record's object name, and any other attribute stays
        // enabled.
        if ("CALCMATNSMU".equals(attrName) || "CALCMATMU".equals(attrName)) {
            isDisabled = mbv.getMbo().getBoolean("nochargematerial");
        } else if ("CALCSERVMU".equals(attrName)) {
            isDisabled = mbv.getMbo().getBoolean("nochargeservice");
        } else if ("CALCMU".equals(attrName)) {
            if ("PLUSPPSSERVMU".equals(entityName)) {
                isDisabled = mbv.getMbo().getOwner().getBoolean("nochargeservice");
            } else if ("PLUSPPSMATMU".equals(entityName)) {
                isDisabled = mbv.getMbo().getOwner().getBoolean("nochargematerial");
            }
        }

        // No charge: both the field and its NP counterpart become read-only.
        // Otherwise a set, non-NP field syncs its NP counterpart.
        if (mbv.isNull() || attrName.endsWith("NP") || isDisabled) {
            if (isDisabled) {
                MboRemote curPrice = mbv.getMbo();
                curPrice.setFieldFlag(attrName, 7L, true);
                curPrice.setFieldFlag(attrName + "NP", 7L, true);
            }

            return;
        }

        setCorrectValues();
    }

    public void action() throws MXException, RemoteException {

        super.action();
        setCorrectValues();

    }

    private void setCorrectValues() throws RemoteException, MXException {

        MboValue primary = getMboValue();
        String fieldName = primary.getName();
        Mbo mbo = primary.getMbo();
        // Example: CALCMUNP maps to CALCMU, and CALCMU maps to CALCMUNP.
        if (primary.getName().endsWith("NP")) {
            fieldName = fieldName.substring(0, fieldName.length() - 2);
            setCorrectValues(fieldName, mbo, primary);
        } else {
            fieldName = fieldName + "NP";
            setCorrectValues(fieldName, mbo, primary);
        }
    }

    private void setCorrectValues(String fieldName, MboRemote mbo, MboValue mbv) throws RemoteException, MXException {
        // A null value leaves both fields untouched.
        if (!mbv.isNull()) {
            // the counterpart field always holds the opposite value
            mbo.setValue(fieldName, !mbv.getBoolean(), 11L);
            // Both writes use flags 11L. Example: CALCMU true sets CALCMUNP to false and writes
            // CALCMU back as true.
            mbo.setValue(mbv.getName(), mbv.getBoolean(), 11L);
        }
    }

    /**
     * Recursively climbs owners and returns the first owner-of-a-record that is a
     * PlusPAgreementRemote. It returns null when the chain runs out first.
     */
    private MboRemote getAgreementOwner(MboRemote agreementOwner) throws RemoteException {
        if (agreementOwner == null) {
            return null;
        }
        if (agreementOwner.getOwner() instanceof PlusPAgreementRemote) {
            return agreementOwner.getOwner();
        }
        return getAgreementOwner(agreementOwner.getOwner());
    }
}
