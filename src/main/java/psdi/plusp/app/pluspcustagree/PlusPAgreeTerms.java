/*
 * Agreement term lines. Each new line copies its agreement, revision and org keys from the owning
 * record and takes the next multiple of ten as its seqnum. The keys are copied again on save, and
 * propagateKeyValue refreshes revision and agreement from an agreement owner. validateAttributes
 * reports a seqnum that another line in the same set also uses. init makes the line read-only
 * unless the owning PlusPAgreement is in an editable status.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Hashtable;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPAgreeTerms extends Mbo implements PlusPAgreeTermsRemote {

    public PlusPAgreeTerms(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    @Override
    public void add() throws MXException, RemoteException {
        Mbo owner = (Mbo) this.getOwner();
        if (owner != null) {
            this.setFieldValues();
            // Reuses the owner's already loaded term set when there is one, so lines added but not
            // yet saved are counted.
            MboSetRemote msr = owner.getInstanciatedMboSet("PLUSPAGMTTERMS");
            if (msr == null) {
                msr = owner.getMboSet("PLUSPAGMTTERMS");
            }
            int size = msr.getSize();
            int maxSeq = 0;
            for (int x = 0; x < size; x++) {
                MboRemote childMbo = msr.getMbo(x);
                int thisone = childMbo.getInt("seqnum");
                if (thisone > maxSeq) {
                    // Only a value above the current maximum is taken, and it is rounded down to a
                    // multiple of ten. With seqnums 10 and 25 the maximum becomes 20 and the new
                    // line gets 30. An empty set gives 10.
                    maxSeq = (thisone / 10) * 10;
                }
            }
            maxSeq += 10;

            this.setValue("seqnum",maxSeq,MboConstants.NOACCESSCHECK);
        }
        super.add();
    }

    /**
     * Null owner values are skipped. Callers check for an owner first because the getString calls
     * need one.
     */
    private void setFieldValues() throws RemoteException, MXException {
        MboRemote agreement = this.getOwner();
        String ag = agreement.getString("agreement");
        String rev = agreement.getString("revisionnum");
        String orgid = agreement.getString("orgid");
        if (ag != null) {
            this.setValue("agreement", ag, MboConstants.NOACCESSCHECK);
        }
        if (rev != null) {
            this.setValue("revisionnum", rev, MboConstants.NOACCESSCHECK);
        }
        if (orgid != null) {
            this.setValue("orgid", orgid, MboConstants.NOACCESSCHECK);
        }
    }

    @Override
    protected void save() throws MXException, RemoteException {
        // Key fields are copied again on save, so the term follows any change made to the owner
        // after the line was added. Without an owner they stay as they are.
        if (this.getOwner() != null) {
            this.setFieldValues();
        }
        super.save();
    }

    /**
     * Another record in the same set with the same seqnum adds an error under seqnum. The check
     * runs only when the set holds more than one record. Any exception is printed, and the table
     * built so far is returned.
     */
    public Hashtable validateAttributes() throws RemoteException {
        Hashtable hashtable = super.validateAttributes();
        MboSetRemote msr = this.getThisMboSet();
        try {
            int numberInMboSet = msr.count();
            if (numberInMboSet > 1) {
                if (this.getMboSetInfo().getMboValueInfo("seqnum") != null) {
                    int seqnum = Integer.parseInt(this.getString("seqnum"));
                    for (int i = 0; i < numberInMboSet; i++) {
                        MboRemote mboRemote = msr.getMbo(i);
                        if(!mboRemote.equals(this)) {
                            if (Integer.parseInt(mboRemote.getString("seqnum"))== seqnum) {
                                hashtable.put("seqnum", (new MXApplicationException("pluspservprov", "agmtTermSeqNum")));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashtable;
    }

    /**
     * Owners of other types leave the read-only flag unchanged.
     */
    @Override
    public void init() throws MXException {
        super.init();
        MboRemote mbo = getOwner();
        if (mbo != null && mbo instanceof PlusPAgreement) {
            try {
                PlusPAgreement agreement = (PlusPAgreement)mbo;
                if( agreement.isStatusEditable()) {
                    setFlag(MboConstants.READONLY,false);
                } else {
                    setFlag(MboConstants.READONLY,true);
                }
             } catch (RemoteException e) {
                 e.printStackTrace();
                 throw new MXApplicationException("system", "remoteexception");
             }
        }
    }
    /**
     * The keyname and value arguments are not read. Values come from the owner, and nothing
     * happens without an agreement owner.
     */
    public void propagateKeyValue(String keyname, String value) throws MXException, RemoteException {
        final MboRemote owner = this.getOwner();
        if (owner == null || !owner.isBasedOn("PLUSPAGREEMENT")) {
            return;
        }
        this.setValue("revisionnum", owner.getString("revisionnum"));
        this.setValue("agreement", owner.getString("agreement"));
    }


}
