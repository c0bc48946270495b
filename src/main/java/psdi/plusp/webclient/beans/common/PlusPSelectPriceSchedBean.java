/*
 * Drives a lookup of price schedules for the record held by the grandparent bean and applies the
 * chosen one. getMboSetRemote and refreshPS both read the grandparent's plusppsfilter field, build
 * a where clause through getPriceSchedWhereClause and requery the set ordered by ranking. A value
 * of ALL, in any case, shows every schedule, and anything else narrows the list with
 * PlusPAgreementFinder. selectrecord then checks and applies the picked row through the same
 * finder and closes the dialog.
 */
package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspcustagree.PlusPPriceSchedSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.LookupBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.runtime.WebClientRuntime;

public class PlusPSelectPriceSchedBean extends LookupBean
{

    /**
     * Filter mode the list was last asked for: true when plusppsfilter equals ALL.
     */
    protected boolean showAll;
    /**
     * Filter mode the set was last queried with; getMboSetRemote requeries whenever this differs
     * from showAll.
     */
    protected boolean fetchedAll;

    public PlusPSelectPriceSchedBean()
    {
        // Starting the two flags unequal forces the first getMboSetRemote call that has a parent
        // to build the query.
        this.showAll = false;
        this.fetchedAll = true;
    }

    @Override
	public MboSetRemote getMboSetRemote()
        throws MXException, RemoteException
    {
        if(fetchedAll != showAll && parent != null)
        {
            showAll = getParent().getParent().getString("plusppsfilter").equalsIgnoreCase("ALL");
            setMboName("PLUSPPRICESCHED");
            MboRemote mbo = parent.getParent().getMbo();

            // With no current record there is nothing to filter by, so the set is returned as is
            // and fetchedAll stays unchanged, which makes the next call try again.
            if (mbo == null)
            {
                return mboSetRemote;
            }
            String whereClause = getPriceSchedWhereClause(mbo, showAll);
            mboSetRemote.setWhere(whereClause);
            mboSetRemote.setOrderBy("ranking");
            mboSetRemote.reset();
            // Records the mode just queried, so later calls skip the requery until showAll changes
            // again.
            fetchedAll = showAll;
            setCurrentRow(0);
        }
        return mboSetRemote;
    }
    
    protected String getPriceSchedWhereClause(MboRemote mbo, boolean showAll) throws MXException, RemoteException{
		String priceschedWhereClause="";
		// A separate set named from the record, e.g. $PLUSPAGREEMENT_PRICESCHED_TEMP for a
		// PLUSPAGREEMENT record, is used only to obtain the base where clause for that record.
		PlusPPriceSchedSetRemote priceSchedSet = (PlusPPriceSchedSetRemote) mbo.getMboSet("$"+mbo.getName()+"_PRICESCHED_TEMP", "PLUSPPRICESCHED", "");
		priceschedWhereClause=priceSchedSet.getWhereClause(mbo);
		// Creates the bean's own set on first use, and the callers then requery it; the return
		// attribute is set to sanum at the same time.
		if (mboSetRemote == null)
        {
            parent.setReturnAttribute("sanum");
            mboSetRemote = mbo.getMboSet("$"+mbo.getName()+"_PLUSPPRICESCHED", "PLUSPPRICESCHED", "");
        }
        // In filtered mode the set is first queried with the base clause so the finder can narrow
        // it, and the finder's clause replaces the base one; ALL mode returns the base clause
        // untouched.
        if (!showAll)
        {
            mboSetRemote.setWhere(priceschedWhereClause);
            mboSetRemote.setOrderBy("ranking");
            mboSetRemote.reset();
            PlusPAgreementFinder finder = new PlusPAgreementFinder();
            String filteredWhereClause = finder.getFilteredWhereClause(mboSetRemote, mbo,"");
            priceschedWhereClause = filteredWhereClause;
        }
        return priceschedWhereClause;
	}
    /**
     * Called when the filter field changes: it requeries only when the mode differs and a set
     * exists, but it always fires structure and data change events so the table redraws.
     */
    public int refreshPS()
        throws MXException, RemoteException
    {
        boolean showAll = getParent().getParent().getString("plusppsfilter").equalsIgnoreCase("ALL");
        if (showAll != this.showAll && mboSetRemote != null)
        {
            this.showAll = showAll;
            // Matches no rows; used when there is no current record to derive schedules from.
            String whereClause = " 1=2 ";
            MboRemote mbo = parent.getParent().getMbo();
            if (mbo != null)
            {
                whereClause = getPriceSchedWhereClause(mbo, this.showAll);
            }
            mboSetRemote.setWhere(whereClause);
            mboSetRemote.setOrderBy("ranking");
            mboSetRemote.reset();
            getMboSet();
        }
        this.showAll = showAll;
        structureChangedEvent(this);
        dataChangedEvent(this);
        return 1;
    }
	@Override
	public int selectrecord() throws MXException {
		int selectedRowIndex = getRowIndexFromEvent(clientSession.getCurrentEvent());
		try {
			MboRemote selectedPriceSched = getMbo(selectedRowIndex);
			
			if(selectedPriceSched != null){
				PlusPAgreementFinder finder = new PlusPAgreementFinder();
				MboRemote pluspagreementMbo = parent.getParent().getMbo();
				// checkConditions runs before applyPS, so an exception from it leaves the schedule
				// unapplied and the dialog open.
				finder.checkConditions(pluspagreementMbo);
				
				finder.applyPS(pluspagreementMbo,selectedPriceSched);
				parent.reloadTable();
				setModifyPSFlags(pluspagreementMbo);
			}
			
			// The dialog closes even when no row was found at the clicked index; a RemoteException
			// skips this step and goes to handleRemoteException.
			WebClientRuntime.sendEvent(new WebClientEvent("dialogclose", this.app.getCurrentPageId(), null, this.clientSession));
		} catch (RemoteException e) {
		 	handleRemoteException(e);
		} 
	
		return 1;
	}

	/**
	 * Does nothing here; it runs after a schedule is applied and the parent table is reloaded, so
	 * a subclass can mark the agreement record.
	 */
	protected void setModifyPSFlags(MboRemote pluspagreementMbo) throws RemoteException, MXException {
	}

}
