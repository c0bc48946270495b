/*
 * Extends the SLA set so that SLA matching and application go through PlusPSLAFinder, and builds
 * SQL filters for active SLAs that fit a ticket. getMatchSet rewrites this set's own where clause
 * and requeries it, so the caller gets this same set back. The where-clause builders filter by the
 * owner's object name, classification ancestry and customer.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;
import java.util.Iterator;

import psdi.app.sla.SLASet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementSetRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementUtil;
import psdi.util.MXException;

/**
 * @see SLASet
 */
public class PlusPSLASet extends SLASet 

implements PlusPSLASetRemote, PlusPServiceAgreementSetRemote {
	
	@Override
	public String getTranslatedActiveStatus(MboRemote remote) throws MXException, RemoteException {
		return PlusPServiceAgreementUtil.getTranslatedActiveStatus(remote, this);
	}
	/**
	 * Creates a new <code>PlusPSLASet</code> instance.
	 *
	 * @param ms MboServerInterface object representing the server on which this
	 * <code>MboSet</code> will execute
	 */

	public PlusPSLASet(MboServerInterface ms) throws MXException, RemoteException {
		
		super(ms);
		
	}

	/**
	 * Collects the sanum of each SLA the finder returns into a quoted list; for SLAs A and B the
	 * clause becomes sanum in ('A','B'). The set's previous where clause is replaced.
	 */
	public MboSetRemote getMatchSet(MboRemote ticket) throws MXException, RemoteException {
		PlusPSLAFinder finder = new PlusPSLAFinder();
		
		//execute select
		Iterator i = finder.getFilteredSA(this, ticket).iterator();
		
		//build where clause
		StringBuilder str =  new StringBuilder( "" );
		int count = 0;
		while ( i.hasNext() ) {
			MboRemote sla = (MboRemote)i.next();
			if ( count == 0 ) {
				str.append("'");
				str.append(sla.getString( "sanum" ));
				str.append("'");
			}
			else {
				str.append(",'");
				str.append(sla.getString( "sanum" ));
				str.append("'");
			}
			count++;
		}
		
		// An empty buffer means the finder returned nothing, so the set's query is left unchanged
		// rather than given an empty in-list.
		if ( str.length() == 0 ) {
			//no matches
			return null;
		}
		
		str.insert( 0, "sanum in (");
		str.append(")");
		this.setWhere( str.toString() );
		// The reset is needed so the new where clause is applied when the set is next read.
		this.reset();
		
		return this;
	}

	
	
	/* Override superclass' implementation, apply the new SLA engine to attach SLAs to tickets*/
	public String[] apply(MboRemote ticket) throws MXException, RemoteException {
		// The finder is built from this set's first member.
		return new PlusPSLAFinder( (Mbo)this.getMbo( 0 ) ).applySLAs(this, ticket);
	}

	public String getActiveStatus() {
		return "ACTIVE";
	}
	
	public String getWhereClause(MboRemote owner) throws MXException, RemoteException {
		return getWhereClause( owner,false );
	}
	
	public String getWhereClause( MboRemote owner, boolean supportParent ) throws MXException, RemoteException {
		StringBuilder buf = new StringBuilder("");
		// Accepts any SLASTATUS synonym whose internal value is ACTIVE, not just the literal
		// status.
		buf.append( "objectname = '" ).append( owner.getName() ).append("'").append( " and status in (select value from synonymdomain where domainid='SLASTATUS' and maxvalue='ACTIVE') ");
		
		// With supportParent false, an SLA matches if it has no classification, has the owner's
		// classification, or has one listed in classancestor as an ancestor of the owner's.
		if ( !supportParent ) {
			// match the classification or one of its ancestors
			SqlFormat sql = new SqlFormat(" and (classstructureid is null or classstructureid = :1 or exists (select 1 from classancestor where ancestor=sla.classstructureid and classancestor.classstructureid=:1))"  );
			sql.setObject(1, "CLASSSTRUCTURE", "CLASSSTRUCTUREID", owner.getString("CLASSSTRUCTUREID"));
			buf.append(sql.format());
		}
		
		MboValueInfo customerColumn = null;
		MboSetInfo msi = PlusPSLAUtil.getLocalMboSetInfo( owner );
		// PLUSPCUSTOMER takes precedence, and CUSTOMER is used only when it is absent.
		customerColumn = msi.getAttribute( "PLUSPCUSTOMER");
		if (customerColumn == null)
			customerColumn = msi.getAttribute( "CUSTOMER");
		

		if( customerColumn != null ){
			// An SLA with no pluspcustsla rows applies to every customer; otherwise the owner's
			// customer must be among its rows.
			SqlFormat sql = new SqlFormat(" and (not exists (select 1 from pluspcustsla where slanum=sla.sanum) or exists (select 1 from pluspcustsla where slanum=sla.sanum and customer=:1))"  );
			sql.setObject(1, "PLUSPCUSTOMER", "CUSTOMER", owner.getString(customerColumn.getName()));
			buf.append(sql.format());
		}
		
		return buf.toString();
	}
	
	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusPSLA(ms);
	}
	
	public boolean canAddMoreThanOneSLA() throws MXException, RemoteException {
		
		// The ticket is the owner of this set's owner. A single SLA is enforced when the
		// APPLYSINGLESLA variable is 1, and also when it cannot be read.
		Mbo ticket = (Mbo)this.getOwner().getOwner();
		if ( PlusPSLAUtil.singleSLA( ticket ) ) {
			return false;
		}

		return true;
	}
}
