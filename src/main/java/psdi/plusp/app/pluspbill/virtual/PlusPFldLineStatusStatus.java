package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.app.common.FldChangeStatus;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.StatefulMbo;
import psdi.util.MXException;

public class PlusPFldLineStatusStatus extends FldChangeStatus {
    public PlusPFldLineStatusStatus(MboValue mbv)
        throws MXException, RemoteException
    {
        super(mbv);
    }

    public void action()
        throws psdi.util.MXException, java.rmi.RemoteException
    {
        super.action();

        if(getMboValue().isNull())
            return;
        MboRemote PluspBillLine = getMboValue().getMbo().getOwner();
        if(PluspBillLine != null) {
            String s1 = ((StatefulMbo)PluspBillLine).getStatusListName();
            String s2 = getMboValue().getString();
            s2 = getTranslator().toInternalString(s1, s2, PluspBillLine);
            MboValue mbv = getMboValue("memo");
            if("DISPUTE".equalsIgnoreCase(s2)) {
                mbv.setRequired(true);
            } else {
                mbv.setRequired(false);
            }
        }
    }
}
