/*
 * Builds a per-status summary of a bill batch's lines. setupMbos adds one row for each of the six
 * line statuses with a zero count and zero total. It then walks the owner's batch lines and adds
 * each line to the row for its status. Row labels come from messages, while matching uses the
 * internal status codes obtained through translation.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public class PlusPLineStatusSummarySet extends NonPersistentMboSet
        implements
            PlusPLineStatusSummarySetRemote
{

    public PlusPLineStatusSummarySet(MboServerInterface ms)
            throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet mboset)
            throws MXException, RemoteException
    {
        // Always passes this set rather than the argument.
        return new PlusPLineStatusSummary(this);
    }

    /**
     * Rows are appended without clearing, so a second call adds six more rows; the owner must
     * offer the PLUSPBILLBATCH_BILLLINE relationship.
     */
    public void setupMbos() throws MXException, RemoteException
    {
        MboRemote hold = addAtEnd();
        hold.setValue("linestatus", getMessage("pluspservprov", "HOLD"));
        hold.setValue("itemcount", 0);
        hold.setValue("totalbillprice", 0.0);

        MboRemote wappr = addAtEnd();
        wappr.setValue("linestatus", getMessage("pluspservprov", "WAPPR"));
        wappr.setValue("itemcount", 0);
        wappr.setValue("totalbillprice", 0.0);

        MboRemote approved = addAtEnd();
        approved.setValue("linestatus", getMessage("pluspservprov", "APPROVED"));
        approved.setValue("itemcount", 0);
        approved.setValue("totalbillprice", 0.0);

        MboRemote dispute = addAtEnd();
        dispute.setValue("linestatus", getMessage("pluspservprov", "DISPUTE"));
        dispute.setValue("itemcount", 0);
        dispute.setValue("totalbillprice", 0.0);

        MboRemote resolved = addAtEnd();
        resolved.setValue("linestatus", getMessage("pluspservprov", "RESOLVED"));
        resolved.setValue("itemcount", 0);
        resolved.setValue("totalbillprice", 0.0);

        MboRemote removed = addAtEnd();
        removed.setValue("linestatus", getMessage("pluspservprov", "REMOVED"));
        removed.setValue("itemcount", 0);
        removed.setValue("totalbillprice", 0.0);

        MboSetRemote lines = getOwner().getMboSet("PLUSPBILLBATCH_BILLLINE");
        MboRemote line = lines.moveFirst();

        while (line != null) {
            String status = getTranslator().toInternalString(
                    ((StatefulMboRemote) line).getStatusListName(),
                    line.getString("status"), line);

            // A status outside the six, after translation, matches no branch and the line is
            // counted nowhere.
            if (status.equalsIgnoreCase("hold")) {
                updateMbo(line, hold);
            } else if (status.equalsIgnoreCase("wappr")) {
                updateMbo(line, wappr);
            } else if (status.equalsIgnoreCase("approved")) {
                updateMbo(line, approved);
            } else if (status.equalsIgnoreCase("dispute")) {
                updateMbo(line, dispute);
            } else if (status.equalsIgnoreCase("resolved")) {
                updateMbo(line, resolved);
            } else if (status.equalsIgnoreCase("removed")) {
                updateMbo(line, removed);
            }

            line = lines.moveNext();
        }
    }

    private void updateMbo(MboRemote line, MboRemote summary)
            throws RemoteException, MXException
    {
        // Each line adds one to the count and its billedprice to the total: two approved lines of
        // 100 and 50 leave the approved row at count 2, total 150.
        summary.setValue("itemcount", summary.getInt("itemcount") + 1);
        double billedPrice = line.getDouble("billedprice");
        summary.setValue("totalbillprice", summary.getDouble("totalbillprice")
                + billedPrice);
    }
}
