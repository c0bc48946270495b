/*
 * Holds one billing line (fee) that belongs to a work order, ticket or sales order, and prices it
 * from the owner's agreement price schedule. On add it copies the site, organization, one owner
 * key and the agreement from the owner. On init it locks fields according to the owner's state and
 * to whether the price scheduler created the line. updateLinePrice prices the line with one of
 * three rules: tiered COUNT, KPI thresholds or tiered USAGE. COUNT and USAGE may also add,
 * re-price or delete one fixed-price child line in the same set, linked through parentgbtransid.
 * On save it may ask for confirmation when the work order is in a bill batch, then either adds the
 * line to the owner's actual fee or flags the owner's bill line so its totals are recalculated.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashSet;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspso.PlusPSalesOrderRemote;
import psdi.plusp.app.ticket.PlusPTicketRemote;
import psdi.plusp.app.workorder.PlusPWORemote;
import psdi.server.MXServer;
import psdi.util.BitFlag;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * 明細クラス
 */
public class PlusPGBTrans extends Mbo implements PlusPGBTransRemote {
	/**
	 * コンストラクタ
	 * 
	 * @param ms MboSet
	 * @exception java.rmi.RemoteException java.rmi 例外
	 * @exception psdi.util.MXException MMBusinessException
	 */
	public PlusPGBTrans(MboSet ms) throws MXException, java.rmi.RemoteException {
		super(ms);
	}

	/**
	 * 初期化
	 */
	public void init() throws MXException {
	    super.init();
	   	/** In order to make sure that the fields do not get changed from what the ps scheduler set
		 * we set the fields to be readonly
		 */
	    try {
	      // Only existing rows are touched. Lines created by the scheduler get their scheduler-set
	      // fields locked, and other lines get them unlocked.
	      if (!toBeAdded())
	      { 
	      	boolean addedByPrSched=getBoolean("addedbyprsched");
			 { 
	          setFieldFlag(new String[] { "taskid", "type", "description", "calculation", "lineprice", "billprice" }, MboConstants.READONLY, addedByPrSched);
	      	}
	      }
	      
	      // For a sales order owner, the whole line becomes read-only when isWAppr, isAppr and
	      // isComp all return false, and is left alone otherwise. For a ticket owner, read-only
	      // simply follows isClosed in both directions.
	      MboRemote aParent = getOwner();
	      if(aParent != null) {
	          if(aParent instanceof PlusPSalesOrderRemote) {
	              if((!(((PlusPSalesOrderRemote)aParent).isWAppr())
	              		&& !(((PlusPSalesOrderRemote)aParent).isAppr())
	              		&& !(((PlusPSalesOrderRemote)aParent).isComp()))) {
	                setFlag(MboConstants.READONLY, true);
	              }
	            } else {
	                if(aParent instanceof PlusPTicketRemote) {
	                  setFlag(MboConstants.READONLY, ((PlusPTicketRemote)aParent).isClosed());
	                }
	              }
	      }
	       } catch (RemoteException e)
	        {
	          throw new MXSystemException("system", "remoteexception", e);
	        }
	    
	
	// Runs after the owner-based flags, so whatever the agreement finder sets wins over them.
	PlusPAgreementFinder.adjustBillingReadOnlyState(this);
	}
	/** 
	 * 初期時
	 */ 
	public void add() throws MXException, RemoteException {
		super.add();
		if (getOwner() != null) {
			setValue("siteid",getOwner().getString("siteid"),11L);
			setValue("orgid", getOwner().getString("orgid"),11L);
			
			// The checks run in this order and only one owner key is filled. getLineOwer later
			// uses which key is non-null to tell what kind of owner the line has.
			if (getOwner().isBasedOn("WORKORDER")) {
				setValue("wonum",getOwner().getString("wonum"),11L);
			} else if (getOwner() instanceof PlusPSalesOrderRemote) {
				setValue("salesordernum", getOwner().getString("salesordernum"),11L);
			} else if (getOwner().isBasedOn("TICKET")) {
				setValue("ticketid", getOwner().getString("ticketid"),11L);
				// The ticket's class is stored as well, because getLineOwer looks tickets up by
				// ticketid and class together.
				setValue("ticketclass", getOwner().getString("class"),11L);
			}
			//契約情報の複写を行う
			PlusPAgreementFinder.copyAgreement(null, getOwner(), this);
		}
		// A new line starts with zero line and bill prices, is marked as not scheduler-added, and
		// is stamped with the server's date.
		Date timestamp = MXServer.getMXServer().getDate();
		setValue("lineprice", 0d, 11L);
		setValue("billprice",0d,11L);
		setValue("addedbyprsched",false,11L);
		setValue("transdate", timestamp,11L);


        // The default calculation is ENTERED, converted to its external value. setFieldsReadOnly
        // leaves lineprice editable only for this calculation.
        setValue("calculation", getTranslator().toExternalDefaultValue("PLUSPGBCALC",
                "ENTERED", this), MboConstants.NOVALIDATION);
        

        //open時、各画面の項目をreadonlyにする
        setFieldFlag(new String[] { "KPIName", "KPIMeasurement", "classStructureId", "hierarchyPath",
            "classCount", "classCountTot", "meterName", "meterReading", "meterReadingTot" }, MboConstants.READONLY,
            true);

        // Of the calculation-specific fields, only classStructureId is reopened, and only under a
        // sales order owner.
        if (getOwner() != null && getOwner().isBasedOn("PlusPSalesOrder")) {
            setFieldFlag("classStructureId", MboConstants.READONLY, false);
        }

	}
	
    /**
     * 削除
     */
    public void delete(long accessModifier)
        throws MXException, RemoteException{
        BitFlag bitFlag = new BitFlag(accessModifier);
        // Unless the modifier has flag 2 set, a line created by the price scheduler cannot be
        // deleted.
        if(!bitFlag.isFlagSet(2L))
        {
        	if (getBoolean("addedbyprsched"))
        	{
        		throw new MXApplicationException("pluspservprov", "cannotDeleteFeeAddedByPrSched");
        	}
        }
        super.delete(accessModifier);
    }

    /**
     * 削除解除
     */
   	public void undelete()
    throws MXException, RemoteException{
    	//削除不可の場合、その旨をメッセージにて表示を行う
   		if (getBoolean("addedbyprsched"))
    	{
    		// There is no bypass here, so a scheduler-added line can never be undeleted through
    		// this method.
    		throw new MXApplicationException("pluspservprov", "cannotDeleteFeeAddedByPrSched");
    	}
   		super.undelete();
    }
   	/**
     * セーブ
     */
    protected void save() throws MXException, RemoteException {
        // A task work order is replaced by its own owner, so the bill-batch check looks at the
        // parent work order.
        MboRemote ticket = getOwner();
        final String CLASS_WORKORDER = "WORKORDER";
        if (ticket != null && ticket.isBasedOn(CLASS_WORKORDER)) {
            if (ticket.getBoolean("istask"))
            {
                ticket = ticket.getOwner();
            }
            if (ticket != null) {
                if (this.isModified("lineprice")) {
                	String type = getTranslator().toInternalString("PLUSPGBTRANSTYPE", getString("type"),ticket);
                	// Confirmation is needed only for a non-QUOTE line whose price changed on a
                	// work order that is already in a bill batch, where neither the status nor the
                	// batch is changing in this same transaction. If warnAssociatedWithBillBatch
                	// returns false, the save is aborted.
                	if (!"QUOTE".equals(type)
                			&& !ticket.isNull("pluspbillbatch")
                			&& !ticket.isModified("status")
                			&& !ticket.isModified("pluspbillbatch") 
                			&& this.isModified()) {
                		if (!((PlusPWORemote)ticket).warnAssociatedWithBillBatch()) {
                			throw new MXApplicationException("pluspservprov", "recordNotSaved");
                		}
                	}	
                }
            }
        }
        // The updatedby and updatedate stamps are set after the base save has run.
        super.save();
        String personid = this.getUserInfo().getPersonId();
        Date timestamp = MXServer.getMXServer().getDate();
        setValue("updatedby", personid,11L);
        setValue("updatedate", timestamp,11L);

        /* Check to see if we need to revalidatetotals */
        MboRemote lineowner = getLineOwer();
        // ACTUAL lines add their price into the owner's actfee sum. Every other type instead sets
        // recalculatetotals on the first PLUSPBILLLINE record of the owner found by getLineOwer,
        // if there is one.
        if("ACTUAL".equals(getTranslator().toInternalString("PLUSPGBTRANSTYPE", getString("type")))) {
            PlusPAgreementFinder.updateOwnerPriceSum(this,getLineOwer(),"actfee",true);
          } else {
              if(!(lineowner == null)) {
                  MboRemote bbLineMbo1 = lineowner.getMboSet("PLUSPBILLLINE").getMbo(0);
                  if(bbLineMbo1 != null) {
                      bbLineMbo1.setValue("recalculatetotals", true, MboConstants.NOACCESSCHECK);
                    }
                }
            }
        }
    
    /** 
     * 明細取得
     */
    public MboRemote getLineOwer() throws RemoteException, MXException {
    MboRemote lineowner = this.getOwner();
    String lineclassname;
    // The owner class is chosen from the line's own keys: wonum gives WORKORDER, otherwise
    // ticketid gives TICKET, otherwise PLUSPSALESORDER.
    if(!(this.isNull("wonum"))) {
        lineclassname = "WORKORDER";
      } else if(!(this.isNull("ticketid"))) {
          lineclassname = "TICKET";
        } else lineclassname = "PLUSPSALESORDER";

    String lineaddfield;
    if("WORKORDER".equals(lineclassname))
    {
      lineaddfield = "wonum";
    } else if("TICKET".equals(lineclassname))
    {
      lineaddfield = "ticketid";
    } else
    {
      lineaddfield = "salesordernum";
    }
    // Because && binds tighter than ||, the direct owner is kept when it is non-null, is based on
    // the chosen class, and either has a null key or a key equal to this line's key. For example,
    // an owner with wonum 1001 and a line with wonum 1002 falls through to the lookup below.
    if((lineowner == null) || (!(lineowner.isBasedOn(lineclassname))) || (!(lineowner.isNull(lineaddfield))) && (!(lineowner.getString(lineaddfield).equals(this.getString(lineaddfield)))))
    {
      MboRemote owner = lineowner;
      lineowner = null;

      if((owner != null) && (owner.isBasedOn("WORKORDER")))
      {
        // For a work order owner, the combined work order matching the line's key is tried before
        // any query.
        lineowner = ((PlusPWORemote)owner).getWoFromCombined(this.getString(lineaddfield));
      }

      if(lineowner == null)
      {
          MboSet ownerset;
          if(!(owner == null))
        {
          // The query runs through a shared set taken from the topmost owner's set, or from this
          // line's own set when there is no owner.
          ownerset = (MboSet)PlusPAgreementFinder.getTopOwner(owner).getThisMboSet();
        }
        else
        {
          ownerset = (MboSet)this.getThisMboSet();
        }

        // Rows are matched by key and siteid. Tickets are matched by ticketid and class instead,
        // with the class bound from this line's ticketclass.
        String whereclause = lineaddfield + " = :" + lineaddfield + " and siteid = :siteid";
        if("ticketid".equals(lineaddfield))
        {
          whereclause = "ticketid = :ticketid and class = :ticketclass";
        }
        // Takes the first matching record, or null when none matches.
        lineowner = ownerset.getSharedMboSet(lineclassname, new SqlFormat(this, whereclause).format()).getMbo(0);
      }
    }
    return lineowner;
  }

    /**
     * Upper-case names of the fields that skipCopyField excludes from copies: owner keys,
     * agreement data, bill price, transaction date and external-system identifiers.
     */
    protected final static HashSet skipFieldCopy = new HashSet();

    /**
     * Volatile, so a thread that reads true also sees the fully filled set.
     */
    static volatile boolean isHashSetLoaded = false;

    protected static synchronized void loadSkipFieldCopyHashSet()
            throws MXException, RemoteException {

        // The flag is checked again inside the synchronized method, so concurrent first callers
        // fill the set only once.
        if (isHashSetLoaded)
            return;

        skipFieldCopy.add("SALESORDERNUM");
        skipFieldCopy.add("FINANCIALPERIOD");
        skipFieldCopy.add("OWNERSYSID");
        skipFieldCopy.add("SOURCESYSID");
        skipFieldCopy.add("EXTERNALREFID");
        skipFieldCopy.add("SENDERSYSID");
        skipFieldCopy.add("FINCNTRLID");
        skipFieldCopy.add("WONUM");
        skipFieldCopy.add("TICKETID"); 
        skipFieldCopy.add("TICKETCLASS"); 
        skipFieldCopy.add("AGREEMENT"); 
        skipFieldCopy.add("PRICESCHED"); 
        skipFieldCopy.add("REVNUM"); 
        skipFieldCopy.add("BILLPRICE"); 
        skipFieldCopy.add("TRANSDATE");

        isHashSetLoaded = true;
    }

    public MboRemote duplicate() throws MXException, RemoteException {
        // Duplicating goes through copy so that the skip list is loaded first.
        return copy();
    }

	/**
	 * Uses the skipFieldCopy set to determine whether
	 * or not to skip copying the input MboValueInfo.
	 */
	protected boolean skipCopyField(MboValueInfo mvi)
			throws RemoteException, MXException {

        if (!isHashSetLoaded)
            loadSkipFieldCopyHashSet();
        
        if (skipFieldCopy.contains(mvi.getName()))
			return true;
        
		return false;
	}

    public void applyPS() throws RemoteException, MXException {
        updateLinePrice();
      }

    public void deselectPS() throws RemoteException, MXException {
        // ENTERED and other manual prices are kept. Prices that came from a schedule under COUNT,
        // KPI or USAGE are reset to zero before the agreement link is cleared.
        String calculation = getTranslator().toInternalString("PLUSPGBCALC", getString("calculation"),this);
        if(( "COUNT".equalsIgnoreCase(calculation) 
                || "KPI".equalsIgnoreCase(calculation) 
                || "USAGE".equalsIgnoreCase(calculation) 
                ) && !isNull("pricesched"))
          {
            setValue("linePrice", 0.0D, MboConstants.NOACCESSCHECK);
            setValue("billPrice", 0.0D, MboConstants.NOACCESSCHECK);
          }
          setValue("priceadj", "0", 11L);
          setValueNull("agreement", MboConstants.NOACCESSCHECK);
          setValueNull("pricesched", MboConstants.NOACCESSCHECK);
          setValueNull("revnum", MboConstants.NOACCESSCHECK);
    }


    
	/**
     *  価格表から明細価格を更新する
     *  @throws MXException
     *  @throws RemoteException
     */
    public void updateLinePrice() throws RemoteException, MXException {
        // Starts at zero, so when the owner has no PLUSPPRICESCHED record the line and bill prices
        // both become 0.
        double linePrice = 0.0D;

        MboRemote lineOwner = getOwner();
        if(lineOwner == null) return;

        //Compute what the new linePrice ought to be using data from psScheduler
        String prefix = PlusPAgreementFinder.getFieldPrefix(lineOwner);
        // The agreement, schedule and revision are copied from the owner fields that carry the
        // prefix chosen for that owner type.
        setValue("agreement", lineOwner.getString(prefix+"agreement"), 11L);
        setValue("pricesched", lineOwner.getString(prefix+"pricesched"), 11L);
        setValue("revnum", lineOwner.getString(prefix+"revnum"), 11L);
        MboSetRemote priceSchedSet = lineOwner.getMboSet("PLUSPPRICESCHED");        
        MboRemote priceSched = priceSchedSet.getMbo(0);
        if(priceSched != null) {
            String calculation = getTranslator().toInternalString("PLUSPGBCALC",
                                                                  getString("calculation"),this);
            // Calculations other than COUNT, KPI and USAGE keep their current linePrice.
            if("COUNT".equalsIgnoreCase(calculation))
            {
                linePrice = getPriceScheduleCount(priceSched);
            } else if("KPI".equalsIgnoreCase(calculation))
            {
                linePrice = getPriceScheduleKPI(priceSched);
            } else if("USAGE".equalsIgnoreCase(calculation))
            {
                linePrice = getPriceScheduleUsage(priceSched);	
            } else {
                linePrice = getDouble("linePrice");
            }
        }
                
        
        // The bill price is always set equal to the computed line price.
        setValue("linePrice", linePrice, MboConstants.NOACCESSCHECK);
        setValue("billPrice", linePrice, MboConstants.NOACCESSCHECK);
    }

    /**
     *  【契約】価格表を取得する　ー　数量　
     *  @param priceSched
     *  @return
     *  @throws MXException
     *  @throws RemoteException
     */
    private double getPriceScheduleCount(MboRemote priceSched) throws MXException, RemoteException
    {
    	
      // Stays the current lineprice when the schedule has no rows for this class structure.
      double result = getDouble("lineprice");
      // Saved rows are found by their fetch index and new rows by the set's current position.
      // addNewFixedPrice reads this line back through that index.
      int rownum = getFetchIndex();
      MboSetRemote mboSet = getThisMboSet();
      if(isNew())
        rownum = mboSet.getCurrentPosition();

      double classCount = getDouble("classcount");
      double classCountTot = getDouble("classCountTot");
    
      //既存の子明細を削除する
      MboRemote mbo = this.getChild(mboSet);
      // The old child is marked for deletion first. getChild skips rows marked for deletion, so
      // the tier loop below creates a fresh child instead of reusing this one.
      if (mbo != null) {
          mbo.delete(NOACCESSCHECK);
      }
      //マスタ取得
      MboSetRemote pspsasset = priceSched.getMboSet("PLUSPPSASSETMGT");
      // Exact-match QBE on classStructureId. reset re-runs the query with that filter.
      pspsasset.setQbeExactMatch(true);
      pspsasset.setQbe("classStructureId", getString("classStructureId")); 

      //ステータス判定
      pspsasset.reset();
      // Tiers are checked in set order, using classCountTot to pick the tier and classCount to
      // price it. For example, with tiers 0–10 at 5 and 11–(no upper bound) at 4, a total of 15
      // and a count of 3 miss the first tier (result 0) and match the second, giving 3×4=12.
      if (!pspsasset.isEmpty()) 
      {
          //該当マスタ分ＬＯＯＰ
    	  for(int i=0;(mbo = pspsasset.getMbo(i)) != null;i++)
          {
              double rangeFrom = mbo.getDouble("rangeFrom");
              double rangeTo = mbo.getDouble("rangeTo");
              double unitPrice = mbo.getDouble("unitPrice");
              // A tier with no rangeTo matches any total at or above rangeFrom.
              if(mbo.isNull("rangeTo"))
              {
	// rangeTo==nullでも条件を満たせば計算するようにする
	              if (classCountTot >= rangeFrom) 
	              {
	                  result = classCount * unitPrice;
	                  //同時に明細も追加
	                  addNewFixedPrice(mboSet,mbo,rownum);
	                  break;
	              }
              }
              else 
              {
                  // Each bounded tier that misses resets the result to 0, and the first tier that
                  // matches ends the loop.
                  if(classCountTot < rangeFrom || classCountTot > rangeTo)
                  {
                      result = 0.0D;
                  } else 
                  {
                      result = classCount * unitPrice;
                      //同時に明細も追加
                      addNewFixedPrice(mboSet,mbo,rownum);
                      break;
                  }
              }
          }
      }
      else
      {
          //子明細があれば削除する
          changedFixedPrice(getChild(mboSet),0);
      }

      return result;
    }

    /**
     * 【契約】価格表を取得する　ー　ＫＰＩ　
     * @param priceSched
     * @return
     * @throws MXException
     * @throws RemoteException
     */
    private double getPriceScheduleKPI(MboRemote priceSched) throws MXException, RemoteException
    {
       double result = getDouble("lineprice");
       // The first KPIMAIN record supplies the caution bounds. With no record, the current
       // lineprice is returned.
       MboRemote kpiMbo = getMboSet("KPIMAIN").getMbo(0);
       if(kpiMbo != null) 
       {
           double kpiMeasurement = getDouble("kpiMeasurement");
           double cautionMin = kpiMbo.getDouble("cautionMin");
           double cautionMax = kpiMbo.getDouble("cautionMax");
           //マスタ取得
           MboSetRemote pspsasset = priceSched.getMboSet("PLUSPPSASSETPERF");
           pspsasset.setQbeExactMatch(true);
           pspsasset.setQbe("kpiName", getString("kpiName"));
           //ステータス判定
           pspsasset.reset();
           if(!pspsasset.isEmpty()) 
           {
              result = getPriceScheduleFromAssetPerf(pspsasset.getMbo(0),kpiMeasurement, cautionMin, cautionMax);
          }
      }
      return result;
    }

    /**
     *  【契約】価格表を取得する　ー　使用量　
     *  @param priceSched
     *  @return
     *  @throws MXException
     *  @throws RemoteException
     */
    private double getPriceScheduleUsage(MboRemote priceSched) throws MXException, RemoteException
    {
    	
      double result = getDouble("lineprice");
      // Same row tracking, child reset and tier search as the COUNT rule. Here meterReadingTot
      // picks the tier and meterReading is the quantity priced.
      int rownum = getFetchIndex();
      MboSetRemote mboSet = getThisMboSet();
      if(isNew())
    	  rownum = mboSet.getCurrentPosition();
    
      //既存の子明細を削除する
      MboRemote mbo = this.getChild(mboSet);
      if (mbo != null) {
          mbo.delete(NOACCESSCHECK);
      }
      
    
      double meterReading = getDouble("meterReading");
      double meterReadingTot = getDouble("meterReadingTot");
      MboSetRemote pspsassetSch = priceSched.getMboSet("PLUSPPSASSETUSE");
      pspsassetSch.setQbeExactMatch(true);
      pspsassetSch.setQbe("meterName", getString("meterName"));
      //ステータス判定
      pspsassetSch.reset();
      if (!pspsassetSch.isEmpty()) 
      {
          //該当マスタ分ＬＯＯＰ
    	  for(int i=0;(mbo = pspsassetSch.getMbo(i)) != null;i++)
          {
              double rangeFrom = mbo.getDouble("rangeFrom");
              double rangeTo = mbo.getDouble("rangeTo");
              double unitPrice = mbo.getDouble("unitPrice");
              if(mbo.isNull("rangeTo"))
              {
    	// rangeTo=nullでも条件を満たせば計算するようにする
	              if (meterReadingTot >= rangeFrom) 
	              {
	                  // LOOPを抜けるためここで明細追加処理を行う
	                  result = meterReading * unitPrice;
	                  addNewFixedPrice(mboSet,mbo,rownum);
	                  break;
	              }
              }
              else 
              {
                  if(meterReadingTot < rangeFrom || meterReadingTot > rangeTo)
                  {
                      result = 0.0D;
                  } else 
                  {
                      result = meterReading * unitPrice;
                      addNewFixedPrice(mboSet,mbo,rownum);
                      break;
                  }
               }
          }
      }
      else{
          //子明細があれば削除する
          changedFixedPrice(getChild(mboSet),0);
      }    
      return result;
    }
    
    
    /**
     * 明細追加処理
     * @param mboSet
     * @param mbo
     * @param rownum
     * @throws MXException
     * @throws RemoteException
     */
    private void addNewFixedPrice(MboSetRemote mboSet,MboRemote mbo,int rownum) throws MXException, RemoteException
    {

  	  //取引があるなら、取引を明細に追加
	      boolean hasTransType = false; // transtypeが設定されているときにtrueが入る
	      if (!mbo.isNull("transtype")) {
	    	  hasTransType = true;
	      }
	      
          // An existing child is re-priced or deleted. A new child is added only when there is no
          // child and the tier has a transtype.
          if(!changedFixedPrice(getChild(mboSet),mbo.getDouble("fixedPrice")) && hasTransType)
          {
              // The child is a FIXED line marked as scheduler-added, so init locks its price
              // fields and delete refuses it. It copies metername and classstructureid from the
              // parent row.
              MboRemote mboChiled = mboSet.addAtEnd();
    		  mboChiled.setValue("type",mbo.getString("transType"),NOACCESSCHECK);
              mboChiled.setValue("calculation", getTranslator().toExternalDefaultValue(
                      "PLUSPGBCALC", "FIXED", mboChiled), 3L);
              mboChiled.setValue("lineprice", mbo.getDouble("fixedPrice"),11L);
              mboChiled.setValue("billprice", mbo.getDouble("fixedPrice"),11L);
              mboChiled.setValue("addedbyprsched",true,11L);
              // The parent row is read by rownum from the set rather than through this, to take
              // its pluspgbtransid for the link.
              mboChiled.setValue("parentgbtransid",mboSet.getMbo(rownum).getInt("pluspgbtransid"),11L);
              mboChiled.setValue("metername",mboSet.getMbo(rownum).getString("metername"),11L);
              mboChiled.setValue("classstructureid",mboSet.getMbo(rownum).getString("classstructureid"),11L);
          }
  	
  	  // Puts the set's current record back on this line after the add.
  	  mboSet.moveTo(rownum);
    }
    
    public boolean changedFixedPrice(MboRemote mbo,double fixPrice)throws MXException, RemoteException{
    	// Returns false only for a null child. A fixPrice of 0 or below deletes the child, and a
    	// positive one sets both of its prices.
    	if(mbo!= null){
  		  if(fixPrice <= 0){
  			  //該当の明細を削除する
  			  mbo.delete(NOACCESSCHECK);
  	  }
  		  //明細の価格を更新する
  		  else{
  			  mbo.setValue("lineprice",fixPrice,11L);
  			  mbo.setValue("billprice",fixPrice,11L);
  	  }
  		  return true;
  	  
    	}else{
    		return false;
    	}
    	
    }
    
    /**
     * 関連明細行の有無を判定する
     * @param mboSet
     * @return
     * @throws MXException
     * @throws RemoteException
     */
    public boolean hasChild(MboSetRemote mboSet) throws MXException, RemoteException {
    	MboRemote mbo = getChild(mboSet);
    	if(mbo != null){
    		return true;
    	}
    	return false;
    }
    
    public MboRemote getChild(MboSetRemote mboSet) throws MXException, RemoteException {
    	 MboRemote mboret = null;
         MboRemote mboPar = this;
         if(mboPar != null) 
         {
         	MboRemote mboChiled;
             // Linear scan that returns the first row, not marked for deletion, whose
             // parentGBTransId equals this line's pluspgbtransId, or null.
             for(int i = 0; (mboChiled = mboSet.getMbo(i)) != null; i++)
             {
              if(!mboChiled.isNull("parentGBTransId") && !mboChiled.toBeDeleted())
              {
                  if(mboChiled.getInt("parentGBTransId") == mboPar.getInt("pluspgbtransId"))
                  {
                  	return mboChiled;
                  }
              }
             }
         }
         return mboret;
    }
  
    public boolean hasParent(MboSetRemote mboSet) throws MXException, RemoteException {
    	MboRemote mbo = getParent(mboSet);
    	if(mbo != null){
    		return true;
    	}
    	return false;
    }
    
    
    public MboRemote getParent(MboSetRemote mboSet) throws MXException, RemoteException {
    	MboRemote mboret = null;
        MboRemote mboChiled = this;
        // Reverse lookup by parentgbtransid. Unlike getChild, rows marked for deletion are not
        // skipped.
        if(mboChiled != null && !mboChiled.isNull("parentgbtransid")) 
        {
        	MboRemote mboPar;
        	for(int i = 0; (mboPar = mboSet.getMbo(i)) != null; i++)
            {
        		if(mboPar.getInt("pluspgbtransid") == mboChiled.getInt("parentgbtransid"))
                  {
                    return mboPar;
                  }
        	}
        }
        return mboret;
    }

    /**
     *  KPI測定値に応じた価格を取得する
     *  @param perfSchedMbo 取得した対象
     *  @param kpiMesure
     *  @param cautionMin
     *  @param cautionMax
     *  @return
     *  @throws MXException
     *  @throws RemoteException
     */
    private double getPriceScheduleFromAssetPerf(MboRemote perfSchedMbo, double kpiMesure, double cautionMin, double cautionMax) throws MXException, RemoteException
    {
        double result = 0.0D;
    
      double measuredLow = cautionMin;
      double measuredHigh = cautionMax;
    
      // With min ≤ max, a value below min gives targetPrice, above max gives alertPrice, and
      // within the bounds inclusive gives cautionPrice. For example, min 90 and max 95: 85→target,
      // 97→alert, 92→caution.
      if(measuredLow <= measuredHigh) 
      {
          if(kpiMesure < measuredLow)
          {
              result = perfSchedMbo.getDouble("targetPrice");
          } else if(kpiMesure > measuredHigh) 
          {
              result = perfSchedMbo.getDouble("alertPrice");
          } else {
              result = perfSchedMbo.getDouble("cautionPrice");
          }
      } else 
      {
        // With reversed bounds, a value below max gives alertPrice and one above min gives
        // targetPrice. For example, min 95 and max 90: 85→alert, 97→target, 92→caution.
        if(kpiMesure < measuredHigh) {
          result = perfSchedMbo.getDouble("alertPrice");
        } else if(kpiMesure > measuredLow) {
          result = perfSchedMbo.getDouble("targetPrice");
        } else {
          result = perfSchedMbo.getDouble("cautionPrice");
        }
      }
      return result;
    } 
    
    
    /**
     * コピーメソッド
     */     
    public MboRemote copy() throws MXException, RemoteException
    {
        // Fills skipFieldCopy before the base copy runs.
        if (!isHashSetLoaded)
            loadSkipFieldCopyHashSet();
        return super.copy();
    }//End of copy method
    
	/**
	 * propagate key value
	 */
	public void propagateKeyValue(String keyName, String keyValue)
	throws MXException, RemoteException
	{
	    // Only salesordernum is taken over. Any other key name is ignored.
	    if("salesordernum".equalsIgnoreCase(keyName))
	    {
	        setValue("salesordernum", keyValue,11L);
	    }
	}
    
    /**
     * 明細の計算種別に応じて項目の読取専用を設定する
     * 
     * @param readonlyflag 読取専用とする項目の値をクリアするときtrue
     * @exception MXException,RemoteException
     */
    public void setFieldsReadOnly(boolean readonlyflag)
            throws MXException, RemoteException {
        String calcType = getTranslator().toInternalString(
                "PLUSPGBCALC", getString("calculation"), this);
        // Exactly one of the COUNT, KPI and USAGE field groups is editable and required, matching
        // the calculation. Any other calculation locks all three groups.
        if ("COUNT".equalsIgnoreCase(calcType)) {
            setFieldsCount(false, readonlyflag);
            setFieldsKPI(true, readonlyflag);
            setFieldsUsage(true, readonlyflag);
        } else if ("KPI".equalsIgnoreCase(calcType)) {
            setFieldsCount(true, readonlyflag);
            setFieldsKPI(false, readonlyflag);
            setFieldsUsage(true, readonlyflag);
        } else if ("USAGE".equalsIgnoreCase(calcType)) {
            setFieldsCount(true, readonlyflag);
            setFieldsKPI(true, readonlyflag);
            setFieldsUsage(false, readonlyflag);
        } else {
            setFieldsCount(true, readonlyflag);
            setFieldsKPI(true, readonlyflag);
            setFieldsUsage(true, readonlyflag);
        }

        // lineprice is editable only for ENTERED lines, because the other calculations compute it.
        if ("ENTERED".equalsIgnoreCase(calcType)) {
            setFieldFlag("lineprice", MboConstants.READONLY, false);
        } else {
            setFieldFlag("lineprice", MboConstants.READONLY, true);
        }
    }

    /**
     * 適正に表示を行う 数量タイプ
     * 
     * @param disableflag 読取専用にするときtrue
     * @param readonlyflag 読取専用の項目の値をクリアするときtrue
     * @exception MXException,RemoteException
     */
    private void setFieldsCount(boolean disableflag, boolean readonlyflag)
            throws MXException, RemoteException {
        // Values are cleared only when the group is being locked and the caller asked for
        // clearing.
        if (disableflag && readonlyflag) {
            setValueNull("classstructure.hierarchyPath", 11L);
            setValueNull("classCount", 11L);
            setValueNull("classCountTot", 11L);
        }

        // The related CLASSSTRUCTURE records are made editable whatever disableflag is.
        MboSetRemote childSet = getMboSet("CLASSSTRUCTURE");
        if (childSet != null) {
            for (int i = 0; i < childSet.getSize(); ++i) {
                MboRemote child = childSet.getMbo(i);
                child.setFlag(MboConstants.READONLY, false);
            }
        }

        String[] fields = new String[] { "classstructure.hierarchyPath",
                "classCount", "classCountTot" };
        setFieldFlag(fields, MboConstants.READONLY, disableflag);
        // The fields are required exactly when they are editable.
        setFieldFlag(fields, MboConstants.REQUIRED, !disableflag);
    }

    /**
     * 適正に表示を行う ＫＰＩタイプ
     * 
     * @param disableflag 読取専用にするときtrue
     * @param readonlyflag 読取専用の項目の値をクリアするときtrue
     * @exception MXException,RemoteException
     */
    private void setFieldsKPI(boolean disableflag, boolean readonlyflag)
            throws MXException, RemoteException {
        if (disableflag && readonlyflag) {
            setValueNull("KPIName", 11L);
            setValueNull("KPIMeasurement", 11L);
        }
        String[] fields = new String[] { "KPIName", "KPIMeasurement" };
        setFieldFlag(fields, MboConstants.READONLY, disableflag);
        setFieldFlag(fields, MboConstants.REQUIRED, !disableflag);
    }

    /**
     * 適正に表示を行う 使用量タイプ
     * 
     * @param disableflag 読取専用にするときtrue
     * @param readonlyflag 読取専用の項目の値をクリアするときtrue
     * @exception MXException,RemoteException
     */
    private void setFieldsUsage(boolean disableflag, boolean readonlyflag)
            throws MXException, RemoteException {
        if (disableflag && readonlyflag) {
            setValueNull("meterName", 11L);
            setValueNull("meterReading", 11L);
            setValueNull("meterReadingTot", 11L);
        }
        String[] fields = new String[] { "meterName", "meterReading",
                "meterReadingTot" };
        setFieldFlag(fields, MboConstants.READONLY, disableflag);
        setFieldFlag(fields, MboConstants.REQUIRED, !disableflag);
    }
    
    public void appValidate() throws MXException, RemoteException {
        String calculation = getTranslator().toInternalString(
                "PLUSPGBCALC", getString("calculation"), this);
        // COUNT lines must carry classstructureid before base validation runs.
        if ("COUNT"
                .equalsIgnoreCase(calculation)) {
            setFieldFlag("classstructureid", MboConstants.REQUIRED,
                        true);
        }
        super.appValidate();
    }
}
