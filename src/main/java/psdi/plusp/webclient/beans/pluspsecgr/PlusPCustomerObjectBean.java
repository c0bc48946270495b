/*
 * Saves the record, checks the first CONDITION record to decide whether security restrictions must
 * be rebuilt, and then does the heavy work inside a long operation. CREATCON and SAVE each run in
 * passes: the first call asks clientSession to rerun the same action as a long op; the call made
 * once the long op has started does the work and sets runningLongOp; a later call sees that flag,
 * clears it and ends the cycle. dialogAnswers keeps decisions across these re-entries so nothing
 * is asked twice, and cleanAnswers resets it whenever a cycle ends.
 */
package psdi.plusp.webclient.beans.pluspsecgr;

import java.rmi.RemoteException;
import java.util.HashMap;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspsecgr.PlusPCondition;
import psdi.plusp.app.pluspsecgr.PlusPConditionRemote;
import psdi.plusp.app.pluspsecgr.PlusPConditionSetRemote;
import psdi.plusp.app.pluspsecgr.PlusPCustObjectSetRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;

/**
 * Custom AppBean used for custom customer objects.
 * */
public class PlusPCustomerObjectBean extends AppBean {

    /**
     * Passed to buildAllConditions and set only from the prompt answer; cleanAnswers does not
     * reset it, so an earlier answer carries into a later run that shows no prompt.
     */
    boolean keepNewCustObject = true;
    /**
     * Shared by CREATCON and SAVE; true means the long-op pass has run and the next call should
     * finish up.
     */
    boolean runningLongOp = false;

    /**
     * Keys used are "dropCustomSecRestrictions" and "keepCustomCustomerObjects"; a key's presence
     * means that step is already decided for the current cycle.
     */
    HashMap<String, Boolean> dialogAnswers = new HashMap<String, Boolean>();

    /**
     * Whether the dialog with the given id has already been answered
     */
    private boolean isAnswered(String id) {
        Boolean answer = dialogAnswers.get(id);
        return answer != null;
    }

    private boolean getAnswer(String id) {
        Boolean answer = dialogAnswers.get(id);
        // A missing answer counts as false; only a stored true returns true.
        return answer != null && answer != false;
    }

    private void cleanAnswers() {
        dialogAnswers.clear();
    }

    /*
     * Generates the conditions in a long operation, after asking the user whether the
     * new custom customer objects should be kept
     * */
    public int CREATCON() throws MXException, RemoteException{
        super.SAVE();

        // Decided once per cycle, so the long-op re-entry does not query CONDITION again.
        if (!isAnswered("dropCustomSecRestrictions")) {
            MboSetRemote condSet = MXServer.getMXServer().getMboSet("CONDITION", clientSession.getUserInfo());
            // fetch the first Mbo
            MboRemote mbo = condSet.getMbo(0);
            boolean recreateRestrictions = false;
            // An empty CONDITION set also forces the restrictions to be rebuilt.
            if (mbo == null) {
                recreateRestrictions = true;
            } else {
                recreateRestrictions = ((PlusPConditionRemote) mbo).mustRecreateSecurityRestrictions();
            }
            condSet.close();
            dialogAnswers.put("dropCustomSecRestrictions", recreateRestrictions);

            // Nothing to rebuild, so the cycle ends here without starting a long op.
            if(!recreateRestrictions){
                cleanAnswers();
                return 1;
            }
        }

        if (!isAnswered("keepCustomCustomerObjects")) {
            // With no record, no set, or no new custom objects in the set, no prompt is shown and
            // no answer is stored, so keepNewCustObject keeps its current value.
            if (getMbo() == null || getMbo().getThisMboSet() == null || !((PlusPCustObjectSetRemote)getMbo().getThisMboSet()).hasNewCustObjCreated()) {

            } else {
                // If the prompt throws to ask the user, nothing is stored and the question is read
                // again when the action reruns.
                boolean keep = promptKeepNewCustObj();
                keepNewCustObject = keep;
                dialogAnswers.put("keepCustomCustomerObjects", keep);
            }

        }

        // Final pass: refreshes the table, tells the user the conditions were generated and clears
        // state for the next cycle.
        if (runningLongOp) {
            reset();
            reloadTable();
            clientSession.showMessageBox(clientSession.getCurrentEvent(), "pluspcusob", "conditionsGenerated", null);
            runningLongOp = false;
            cleanAnswers();
            return 1;
        } else if (clientSession.hasLongOpStarted()) {
            runningLongOp = true;
             PlusPConditionSetRemote mboset = null;
            if(getMbo()!=null) {
                mboset = (PlusPConditionSetRemote)getMbo().getMboSet("CONDITION");
            }
            else{
                // Use a system set when there is no current record
                mboset = (PlusPConditionSetRemote) MXServer.getMXServer().getMboSet("CONDITION",MXServer.getMXServer().getSystemUserInfo());
            }
          mboset.buildAllConditions( keepNewCustObject );
            // Only the system-user set opened here is closed; the related set belongs to the
            // current record.
            if (getMbo() == null) {
                mboset.close();
            }
            MboSetRemote recreateSet = MXServer.getMXServer().getMboSet("CONDITION", clientSession.getUserInfo());
            recreateSecRestrictions(recreateSet);
            recreateSet.close();
            return 1;
        } else {
            // First pass: reruns this same method as a long op, which then takes the branch above.
            clientSession.runLongOp(this, "CREATCON");
            return 1;
        }
    }

    public boolean promptKeepNewCustObj() throws RemoteException, MXException {
        String dialogHandlerMsgKey = "PLUSPDELETEALLCUSTOBJ";
        MboRemote mbo = this.app.getAppBean().getMbo();
        // Non-interactive sessions keep the new objects
        int ret = 8;
        // Non-interactive sessions skip the dialog and keep the default of 8, meaning keep.
        if (mbo.getUserInfo().isInteractive()) {
            ret = MXApplicationYesNoCancelException.getUserInput(dialogHandlerMsgKey, MXServer.getMXServer(), (mbo != null ? mbo.getUserInfo():null));
        }


        switch (ret) {
            case 8:
                // Yes: keep the new custom customer objects
                return true;

            case 16:
                // No: the user sets the customer objects manually
                return false;

            // -1 means no answer yet; the thrown exception shows the yes/no dialog and the action
            // is invoked again.
            case -1:
                // Not answered yet: ask the user
                throw new MXApplicationYesNoCancelException(dialogHandlerMsgKey,"pluspsecgrp",dialogHandlerMsgKey);

        }
        // Any other return code is treated like No.
        return false;
    }


    /*
     * Saves and recreates the security restrictions in a long operation,
     * then reloads the condition and restriction caches
     * */
    @Override
    public int SAVE() throws MXException, RemoteException{
        super.SAVE();
        MboSetRemote condSet = MXServer.getMXServer().getMboSet("CONDITION", clientSession.getUserInfo());
        // Unlike CREATCON, the set is opened before the check and closed on every return path
        // below.
        MboRemote mbo = condSet.getMbo(0);
        if (!isAnswered("dropCustomSecRestrictions")) {

            boolean recreateRestrictions = false;
            if (mbo == null) {
                recreateRestrictions = true;
            } else {
                recreateRestrictions = ((PlusPConditionRemote) mbo).mustRecreateSecurityRestrictions();
            }
            dialogAnswers.put("dropCustomSecRestrictions", recreateRestrictions);

            if(!recreateRestrictions){
                cleanAnswers();
                condSet.close();
                return 1;
            }
        }

        if (runningLongOp) {
            cleanAnswers();
            runningLongOp = false;
            condSet.close();
            return 1;
        } else if (clientSession.hasLongOpStarted()) {
            runningLongOp = true;

            // Rebuilds from the first condition, saves again, then reloads both caches so the
            // rebuilt conditions and restrictions are used.
            recreateSecRestrictions(condSet);
            condSet.close();
            super.SAVE();

            // Reloading the cache for maxcondition and datarestriction
            MXServer.getMXServer().reloadMaximoCache("MaxConditionCache",true);
            MXServer.getMXServer().reloadMaximoCache("DataRestriction",true);

            return 1;
        } else {
            condSet.close();
            // First pass: queues SAVE to run again as a long op.
            clientSession.runLongOp(this, "SAVE");
            return 1;
        }
    }

    private void recreateSecRestrictions( final MboSetRemote CONDITION ) throws RemoteException, MXException {
        // Works on the first record only; an empty set leaves the restrictions untouched.
        MboRemote mbo = CONDITION.getMbo(0);
        if(mbo != null){
            ((PlusPCondition)mbo).setBypassSaveCondition(false);
            ((PlusPConditionRemote) mbo).recreateSecurityRestrictions();
            CONDITION.save();
        }
    }
}
