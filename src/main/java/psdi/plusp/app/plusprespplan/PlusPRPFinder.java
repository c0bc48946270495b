/*
 * Applies a response plan to a ticket or work order. applyRP asks the inherited getFilteredSA for
 * the candidate plans, takes the first, and rejects owners whose status is closed. Depending on
 * the plan's stoprpifjportt flag, it then applies or skips the plan's job plan and ticket
 * template, with problems becoming either errors or warnings. It records the plan number on the
 * owner and as a new PLUSPRPRECORDS row. If the plan has an escalation, it rewrites the
 * escalation's condition and queues it to run after commit.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;
import java.util.List;

import psdi.app.escalation.engine.EscalationTask;
import psdi.app.ticket.TKTemplateRemote;
import psdi.app.ticket.TKTemplateSetRemote;
import psdi.app.ticket.TicketRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMboRemote;
import psdi.mbo.Translate;
import psdi.plusp.app.escalation.PlusPEscalationSetRemote;
import psdi.plusp.app.pluspserviceagree.PlusPFinder;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;
import psdi.util.logging.MXLoggerFactory;

public class PlusPRPFinder extends PlusPFinder
{
	/**
	 * Returns a one-element array holding the applied plan number, or null when OwnerMbo is null;
	 * an owner that already carries that plan is returned unchanged.
	 */
	public String[] applyRP( MboSet ownerApplRPSet, MboRemote OwnerMbo ) throws MXException, RemoteException
	{
		if ( OwnerMbo == null )
			return null;

		Translate translator = MXServer.getMXServer().getMaximoDD().getTranslator();
		// The super type picks the wording of the closed-status message.
		boolean isTicket = PlusPSLAUtil.getSuperType( OwnerMbo ).equals( "PLUSPSALESORDER" );
		boolean isWorkOrder = PlusPSLAUtil.getSuperType( OwnerMbo ).equals( "WORKORDER" );
		// Owners whose object has no JPNUM attribute skip every job plan step below.
		boolean isJobplanNumPresent = ( PlusPSLAUtil.getLocalMboSetInfo( OwnerMbo ).getMboValueInfo("JPNUM") !=null );

		//1 checking status
		String OwnerStatus = translator.toInternalString( ( ( StatefulMboRemote ) OwnerMbo ).getStatusListName(), OwnerMbo.getString( "status" ), OwnerMbo ).toUpperCase();

		// The status is translated to its internal value first, so any synonym whose internal
		// value begins with CLOSE blocks the plan.
		if ( OwnerStatus.startsWith( "CLOSE" ) )
		{
			//apply response plan failed
			Object args[] =
			{ isTicket? "Sales Order":OwnerMbo.getName() };

			// With bidirectional text enabled, the object name is wrapped for the user's language
			// before it goes into the message.
			if ( BidiUtils.isBidiEnabled() )
				args[ 0 ] = BidiUtils.buildAndPush( "", "", (String) args[ 0 ], OwnerMbo.getUserInfo().getLangCode() );

			throw new MXApplicationException( "pluspservprov", "rpSubjectClosed", args );
		}

		List filteredSAList = getFilteredSA(ownerApplRPSet, OwnerMbo);

		MboRemote saMbo = null;
		// Only the first filtered candidate is applied; an empty list leaves saMbo null and leads
		// to rpNotFound below.
		if ( !filteredSAList.isEmpty() )
			saMbo = ( MboRemote ) filteredSAList.get( 0 );
		/**
		 * Safely check for the presence of PlusPResponseplan attritube. Stops throwing
		 * exception if PlusPResponseplan is not there.
		 */
		String fieldResponsePlan = "responseplan";
		// Owners without a responseplan attribute store the plan in pluspresponseplan instead, and
		// the same field is used for the comparison and the final write.
		if (OwnerMbo.getThisMboSet().getMboValueInfoStatic(fieldResponsePlan) == null) {
			fieldResponsePlan = "pluspresponseplan";
		}
		// No RP returned
		if ( null == saMbo )
		{
			throw new MXApplicationException( "pluspservprov", "rpNotFound" );
		}

		String saNum = saMbo.getString( "sanum" );
		String[] rpValues = new String[]
		{  saNum };
		//if we already have the same response plan - no action is required
		if ( !OwnerMbo.isNull( fieldResponsePlan ) &&  OwnerMbo.getString( fieldResponsePlan ).equals( saNum ))
			return rpValues;

		//2. Check for any JobPlan, Ticket Template

		boolean bFailIfJPorTTAction = saMbo.getBoolean( "stoprpifjportt" );
		// In strict mode the plan is rejected before anything is changed if the owner already has
		// a job plan or a template that the plan would overwrite.
		if ( bFailIfJPorTTAction )
		{
			Object args[] =
			{  saNum };
			if ( BidiUtils.isBidiEnabled() )
				args[ 0 ] = BidiUtils.buildAndPush( saMbo.getName(), "sanum", (String) args[ 0 ], saMbo.getUserInfo().getLangCode() );

			if( isJobplanNumPresent && saMbo.isNull( "applyjobplan" ) == false && OwnerMbo.isNull( "jpnum" ) == false )
				throw new MXApplicationException( "pluspresp", "applyFailedJP", args );
			if ( saMbo.isNull( "applytktemplate" ) == false && OwnerMbo.isNull( "templateid" ) == false )
				throw new MXApplicationException( "pluspresp", "applyFailedTK", args );
		}

		String siteId = OwnerMbo.getString( "siteid" );
		String orgId = OwnerMbo.getString( "orgid" );

		//2a. Check for JobPlans

		if ( bFailIfJPorTTAction == false && isJobplanNumPresent && saMbo.isNull( "applyjobplan" ) == false && OwnerMbo.isNull( "jpnum" ) == false )
		{
			( ( MboSet ) saMbo.getThisMboSet() ).addWarning( new MXApplicationException( "pluspresp", "failedJP" ) );
		}
		else if ( isJobplanNumPresent && saMbo.isNull( "applyjobplan" ) == false )
		{
			MboSetRemote jpSet = saMbo.getMboSet( "APPLYJOBPLAN" );
			MboRemote jpMbo = jpSet.getMbo( 0 );
			// Rejects a missing job plan, or one whose non-null site or org differs from the
			// owner's; a job plan with null site and org matches any owner.
			if ( jpMbo == null || ( jpMbo.isNull( "siteid" ) == false && jpMbo.getString( "siteid" ).equals( siteId ) == false )
					|| ( jpMbo.isNull( "orgid" ) == false && jpMbo.getString( "orgid" ).equals( orgId ) == false ) )
			{
				// Strict mode turns a mismatch into an error; otherwise it adds a warning to the
				// plan's set and the job plan is not applied.
				if ( bFailIfJPorTTAction )
				{
					Object args[] =
					{  saNum };
					if ( BidiUtils.isBidiEnabled() )
						args[ 0 ] = BidiUtils.buildAndPush( saMbo.getName(), "sanum", (String) args[ 0 ], saMbo.getUserInfo().getLangCode() );
					throw new MXApplicationException( "pluspresp", "applyFailedJP", args );
				}
				else
					( ( MboSet ) saMbo.getThisMboSet() ).addWarning( new MXApplicationException( "pluspresp", "failedJP" ) );
				jpMbo = null;
			}

			try{
				// Errors from setting jpnum are caught below and handled by the same
				// strict-or-warn rule.
				if(jpMbo != null )
				{
					OwnerMbo.setValue( "jpnum", saMbo.getString( "applyjobplan" ) );
				}

			}catch(MXException e)
			{
				//Failed to apply the job plan
				if ( bFailIfJPorTTAction )
				{
					Object args[] =
					{  saNum };
					if ( BidiUtils.isBidiEnabled() )
						args[ 0 ] = BidiUtils.buildAndPush( saMbo.getName(), "sanum", (String) args[ 0 ], saMbo.getUserInfo().getLangCode() );
					throw new MXApplicationException( "pluspresp", "applyFailedJP", args );
				}
				else
					( ( MboSet ) saMbo.getThisMboSet() ).addWarning( new MXApplicationException( "pluspresp", "failedJP" ) );
				jpMbo = null;
			}
		}

		//2b. Check for Ticket Templates

		if ( bFailIfJPorTTAction == false && saMbo.isNull( "applytktemplate" ) == false && OwnerMbo.isNull( "templateid" ) == false )
		{
			( ( MboSet ) saMbo.getThisMboSet() ).addWarning( new MXApplicationException( "pluspresp", "failedTK" ) );
		}
		else if ( saMbo.isNull( "applytktemplate" ) == false )
		{
			TicketRemote theTicket = ( TicketRemote ) OwnerMbo;
			TKTemplateSetRemote tktSet = ( TKTemplateSetRemote ) OwnerMbo.getMboSet( "TKTEMPLATE" );
			// The template set is filtered to the plan's applytktemplate through SqlFormat
			// binding, and reset re-runs the query so getMbo(0) sees only that template.
			tktSet.setWhere( ( new SqlFormat( saMbo, "templateid=:applytktemplate" ) ).format() );
			tktSet.reset();
			TKTemplateRemote tktMbo = ( TKTemplateRemote ) tktSet.getMbo( 0 );
			// Also fails when the owner has no org; a template with a null org matches any owner
			// org.
			if ( tktMbo == null || OwnerMbo.isNull( "orgid" ) || ( tktMbo.isNull( "orgid" ) == false && tktMbo.getString( "orgid" ).equals( orgId ) == false ) )
			{
				if ( bFailIfJPorTTAction )
				{
					Object args[] =
					{  saNum };
					if ( BidiUtils.isBidiEnabled() )
						args[ 0 ] = BidiUtils.buildAndPush( saMbo.getName(), "sanum", (String) args[ 0 ], saMbo.getUserInfo().getLangCode() );

					throw new MXApplicationException( "pluspresp", "applyFailedTK", args );
				}
				else
					( ( MboSet ) saMbo.getThisMboSet() ).addWarning( new MXApplicationException( "pluspresp", "failedTK" ) );
				tktMbo = null;
			}

			try{
				// Errors from applyTemplate get the same strict-or-warn handling as the job plan.
				if( tktMbo != null )
					theTicket.applyTemplate( tktMbo );

			}catch(MXException e)
			{
				//Failed to apply ticket template
				if ( bFailIfJPorTTAction )
				{
					Object args[] =
					{  saNum };
					if ( BidiUtils.isBidiEnabled() )
						args[ 0 ] = BidiUtils.buildAndPush( saMbo.getName(), "sanum", (String) args[ 0 ], saMbo.getUserInfo().getLangCode() );

					throw new MXApplicationException( "pluspresp", "applyFailedTK", args );
				}
				else
					( ( MboSet ) saMbo.getThisMboSet() ).addWarning( new MXApplicationException( "pluspresp", "failedTK" ) );
				tktMbo = null;
			}
		}

		//3. Set Response plan

		OwnerMbo.setValue( fieldResponsePlan, saNum, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION );

		// 4. create PlusPRPRecord

		MboSetRemote rpRecords = OwnerMbo.getMboSet( "PLUSPRPRECORDS" );
		// Each successful application adds a history row naming the plan, which the escalation
		// conditions below query by ownertable and responseplan.
		MboRemote rpRecordsMbo = rpRecords.add();
		rpRecordsMbo.setValue( "responseplan", saNum, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION );

		// 5. Handle escalation

		PlusPEscalationSetRemote escalationSetRemote = ( PlusPEscalationSetRemote ) saMbo.getMboSet( "ESCALATION" );
		// Plans without an escalation end here, after the plan and record are set.
		if ( escalationSetRemote.count() > 0 )
		{
			// When flag 8 is set on the escalation set, it is cleared and the set is joined to the
			// owner's transaction.
			if ( escalationSetRemote.isFlagSet( 8L ) )
			{
				escalationSetRemote.setFlag( 8L, false );
				escalationSetRemote.setMXTransaction( OwnerMbo.getMXTransaction() );
			}

			// Escalation of the response plan
			MboRemote newInstance = escalationSetRemote.getMbo( 0 );

			// Condition to escalate
			String ticketCond = "historyflag=0 and ticketuid in (select ownerid from PLUSPRPRECORDS where ownertable= 'TICKET'  and responseplan= '"
				+ saMbo.getString( "sanum" ).replaceAll( "'", "''" ) + "' )";

			// Single quotes in sanum are doubled before being placed in the SQL literal, so a plan
			// number such as O'NEIL becomes O''NEIL.
			String workcond = "historyflag=0 and workorderid in (select ownerid from PLUSPRPRECORDS where ownertable= 'WORKORDER'  and responseplan= '"
				+ saMbo.getString( "sanum" ).replaceAll( "'", "''" ) + "' )";

			String quotecond="";
			String cond1 = "";
			// Only owners whose super type is TICKET get the ticket condition; every other owner
			// gets the work-order condition.
			if  ( PlusPSLAUtil.getSuperType(OwnerMbo).equals ("TICKET")) {
				cond1 = ticketCond;
			} else {
				cond1 = workcond;
			}

			// The condition is cleared and then set, both without access checks, validation or
			// actions.
			newInstance.setValueNull( "CONDITION", MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION );
			newInstance.setValue( "CONDITION", cond1, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION );
			// Submit escalation to be executed after commit
			MXLogger logger = MXLoggerFactory.getLogger( "PLUSPRESP" );
			EscalationTask task = new EscalationTask();
			task.setLogger( logger );
			task.setUserInfo( saMbo.getUserInfo() );

			// The task is keyed by the escalation's instance name and runs only after the current
			// transaction commits.
			escalationSetRemote.postResponsePlanTaskToAfterCommit( task, newInstance.getString( "instancename" ) );

		}

		return rpValues;
	}

}
