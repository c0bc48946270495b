package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;
import java.util.HashSet;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPRPRecords extends Mbo implements PlusPRPRecordsRemote
{

	/**
	 * Constructor
	 */
	public PlusPRPRecords(MboSet ms)throws MXException, RemoteException
	{
		super(ms);
	}

	@Override
	public void add() throws MXException, RemoteException
	{
		super.add();
		//set owner table information
		MboRemote ownerMbo = getOwner();
		if ( ownerMbo != null )
		{
			this.setValue( "ownertable", PlusPSLAUtil.getSuperType( ownerMbo ), NOACCESSCHECK | NOVALIDATION );
			this.setValue( "ownerid", ownerMbo.getString( PlusPSLAUtil.getUniqueKeyFieldName(  ownerMbo  ) ), NOACCESSCHECK | NOVALIDATION_AND_NOACTION );
			this.setValue( "ownerstatus", ownerMbo.getString( "status" ), NOACCESSCHECK | NOVALIDATION );
		}
		this.setValue( "applieddate", MXServer.getMXServer().getDate(), NOACCESSCHECK | NOVALIDATION );
		this.setValue( "appliedby", this.getUserInfo().getPersonId(), NOACCESSCHECK | NOVALIDATION );
	}

	@Override
	protected boolean skipCopyField( MboValueInfo mvi ) throws RemoteException, MXException
	{
		if ( super.skipCopyField( mvi ) )
			return true;

		if ( !isHashSetLoaded )
		{
			loadSkipFieldCopyHashSet();
		}

		if ( skipFieldCopy.contains( mvi.getName() ) )
			return true;
		else
			return false;
	}

	protected static synchronized void loadSkipFieldCopyHashSet() throws MXException, RemoteException
	{
		skipFieldCopy.add( "OWNERID" );
		isHashSetLoaded = true;

	}

	static protected final HashSet skipFieldCopy = new HashSet();

	static volatile boolean isHashSetLoaded = false;


}
