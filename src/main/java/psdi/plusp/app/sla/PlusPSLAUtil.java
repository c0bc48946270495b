package psdi.plusp.app.sla;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import psdi.app.sla.SLAUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.security.ConnectionKey;
import psdi.server.MXServer;
import psdi.server.MaxVarServiceRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPSLAUtil extends SLAUtil {

	public static final String APPLYTO_CALENDAR = "calendar";
	public static final String APPLYTO_SHIFT = "shift";
	public static final String APPLYTO_ORG = "calendarorgid";
	
	private static final String EVENTCONDITION= "EVENTCONDITION";

	public static String getUniqueKeyFieldName( MboRemote owner ) throws RemoteException{
		return getUniqueKeyFieldName( getLocalMboSetInfo(owner) );
	}
	
	/**
	 * Return the base object name that should be used when looking for SLAs
	 * If derived from classification return the base object type
	 * @param owner
	 * @return the base object name, or the owner's name
	 */
	public static String getSuperType( MboRemote owner ) throws RemoteException{
		
		MboSetInfo msi = getLocalMboSetInfo(owner).getBaseMboInfo();
		if ( msi != null ) {
			
			return msi.getName();
		}
		else {
			return owner.getName(); // is not a derived object
		}
	}
	
	/***
	 * Returns the MboSetInfo of the owner's set; when local objects are not
	 * allowed it is read from a zombie of a newly fetched set
	 * @param owner
	 * @return the MboSetInfo, or null if none could be had
	 * @throws RemoteException
	 */
	public static MboSetInfo getLocalMboSetInfo(MboRemote owner) throws RemoteException{
		MboRemote localOwner = null;
		MboSetRemote localSet = null;
		//if local objects are not allowed use a zombie, otherwise the owner itself
		if (!Boolean.valueOf(MXServer.getMXServer().getConfig().getProperty("mxe.allowLocalObjects","false"))){
			try {
				localSet = MXServer.getMXServer().getMboSet(owner.getThisMboSet().getName(), owner.getUserInfo());
				localOwner = localSet.getZombie();
			} catch (MXException e) {
				e.printStackTrace();
			}
		}
		else{
			localOwner = owner;
		}
		
		try {
			//sanity check
			if ( localOwner != null){
				return localOwner.getThisMboSet().getMboSetInfo();
			}

			return null;
		} finally {
			if (localSet != null) {
				try {
					localSet.close();
				} catch (MXException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static boolean useRanking(MboRemote owner) throws MXException, RemoteException {
		return readMaxVar( owner, "USESLARANKING" );
	}
	
	public static boolean singleSLA(MboRemote owner) throws MXException, RemoteException {
		return readMaxVar( owner, "APPLYSINGLESLA" );
	}
	
	private static boolean readMaxVar(MboRemote owner, String key) throws MXException, RemoteException {
		MaxVarServiceRemote ms = (MaxVarServiceRemote)MXServer.getMXServer().lookup("MAXVARS");
		int i = 1; //1 is on
		try {
			String maxVarType = ms.getMaxVarType(key);
			if(maxVarType.equalsIgnoreCase("ORG")){
				i = ms.getInt(key, owner.getString("orgid") );
			}else if(maxVarType.equalsIgnoreCase("SITE")){
				i = ms.getInt(key, owner.getString("siteid") );
			}else{
				i = ms.getInt(key, "" );
			}
		} catch (Exception e) {
			//keep the default if the var cannot be read
		}
		if (i!=1) { //off
			return false;
		}
		return true;
	}
	
	/**
	 * Updates the hold condition in the reference points of the SLA's escalation
	 * @param sla
	 * @param orgSLAHoldValue
	 * @throws RemoteException
	 * @throws MXException
	 */
	public static void setSLAHoldEscalationCondition( MboRemote sla, String orgSLAHoldValue )
		throws RemoteException, MXException {
		
		MboSetRemote rpSet = sla.getMboSet("ESCALATION");
		if(rpSet.getMbo(0)!=null){
		setSLAHoldEscalationCondition((rpSet.getMbo(0)).getMboSet("ESCREFPOINT"), sla, orgSLAHoldValue);
		}
	}
	
	/**
	 * Updates the hold condition in each reference point of the set
	 * @param rpSet
	 * @param sla
	 * @param orgNodeHoldValue
	 * @throws RemoteException
	 * @throws MXException
	 */
	public static void setSLAHoldEscalationCondition( MboSetRemote rpSet, MboRemote sla, String orgNodeHoldValue )
		throws RemoteException, MXException {
		
		int count = rpSet.count();
		for ( int i=0; i<count; i++ ){
			MboRemote refPoint = rpSet.getMbo(i);
			setSLAHoldEscalationCondition(refPoint, sla, orgNodeHoldValue);
		}
	}
	
	/**
	 * Adds, changes or removes the hold condition in the event condition of a
	 * reference point, depending on the SLA's hold flag and object
	 * @param refPoint
	 * @param sla
	 * @param orgNodeHoldValue the object name the SLA had before, or null
	 * @throws RemoteException
	 * @throws MXException
	 */
	public static void setSLAHoldEscalationCondition(MboRemote refPoint, MboRemote sla, String orgNodeHoldValue)
	throws RemoteException, MXException {
		if  (refPoint != null && sla != null) {
			
			String condition;
			String holdValue;
			String eventAttribute = refPoint.getString("EVENTATTRIBUTE");
			 
			 condition = refPoint.getString( "EVENTCONDITION" );
			 String ticketStatusName = getTicketStatusName(sla.getString("OBJECTNAME"));
			 String orgNodeticketStatusName=null;
			 if (orgNodeHoldValue != null)
				 orgNodeticketStatusName = getTicketStatusName(orgNodeHoldValue);
			 if (ticketStatusName != null){
				 StringBuffer sb = new StringBuffer ( condition );
				 int index = 0;
		
				 holdValue = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString(ticketStatusName, "SLAHOLD" );
				 String keyWord = " status not in (select value from synonymdomain where maxvalue='" +holdValue+ "') ";
		
				 if( orgNodeHoldValue != null) {
					 String orgNodeHoldValueCAPS = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString(orgNodeticketStatusName, "SLAHOLD" );
					 if (!orgNodeHoldValueCAPS.equals(holdValue)){ //we need to change the node
						 index = sb.indexOf( orgNodeHoldValueCAPS );
						 if (index >= 0) {
							 sb.replace( index, index+orgNodeHoldValueCAPS.length(), holdValue);
						 }
					 }//if they are the same  we leave it like it is
					 
				 } else if( sla.getBoolean( "SLAHOLD" ) //it's on Hold 
						 && sb.indexOf( keyWord ) == -1  
						 && ("TARGETCONTACTDATE".equals(eventAttribute) || "TARGETSTART".equals(eventAttribute) || "TARGETFINISH".equals(eventAttribute))){
					 if (sb.length() > 0 ){ 
					 	sb.append( " and" );}
				 	sb.append( keyWord );
				 	sb.append(getCorrectSLAHoldQuery(eventAttribute, refPoint));
				 	
				 } else if ((!sla.getBoolean( "SLAHOLD" )
						 || !( "TARGETCONTACTDATE".equals(eventAttribute) || "TARGETSTART".equals(eventAttribute) ||"TARGETFINISH".equals(eventAttribute)))
						 && sb.indexOf(keyWord) >= 0){
					 //remove the hold condition and its query
					 int initialIndex = sb.indexOf(keyWord);
                     int holdQueryLength = getCorrectSLAHoldQuery(eventAttribute, refPoint).length();
					 String prefix = sb.substring(0,initialIndex).trim();
					 if (prefix.toLowerCase().endsWith("and")){
						 prefix = prefix.substring(0, prefix.length()-3);
					 }
					 else if (prefix.toLowerCase().endsWith("or")){
						 prefix = prefix.substring(0, prefix.length()-2);
					 }
					 sb.delete(initialIndex, initialIndex+holdQueryLength+keyWord.length());
					 sb.delete(0, initialIndex);
					 sb.insert(0, prefix);
				 }
				 
				 if (sb.toString().endsWith("and ")){
					 sb.delete(sb.lastIndexOf("and"), sb.length());
				 }
				 
				 refPoint.setValue( EVENTCONDITION, sb.toString(), 9L );
			 }
		}
	}
    /**
     * Builds the query to append in the Hold condition, depending on the database (Oracle, DB2, SQL Server)
     * @param holdStartDate
     * @param refPoint
     * @return the hold query
     * @throws RemoteException
     * @throws MXApplicationException
     */
	private static String getCorrectSLAHoldQuery ( String holdStartDate, MboRemote refPoint ) throws RemoteException, MXApplicationException
    {        
       StringBuffer holdQuery = new StringBuffer(); 
       ConnectionKey connectionKey = refPoint.getUserInfo().getConnectionKey();
	   Connection connection = ((Mbo)refPoint).getMboServer().getDBConnection( connectionKey );
	   DatabaseMetaData dbInfo = null;
	   String sDbUsed;
	   try
	   {
		  dbInfo = connection.getMetaData();
	      sDbUsed =dbInfo.getDatabaseProductName();
	   }
	   catch (SQLException e)
	   {
	   	  throw new MXApplicationException ("system", "major",e);
	   }
	   finally
	   {
	      ((Mbo)refPoint).getMboServer().freeDBConnection(connectionKey);
	   }

       if ( sDbUsed != null && sDbUsed.toUpperCase().indexOf("ORACLE") >= 0){ //Oracle
            holdQuery.append(" and (sysdate - (");
            holdQuery.append(holdStartDate + " + ((accumulatedholdtime*60)/1440)) >= 0)");
       }
       else if (sDbUsed != null && sDbUsed.toUpperCase().indexOf("DB2") >= 0  )
       {
           holdQuery.append(" and (current timestamp - (");
           holdQuery.append(holdStartDate + " + (accumulatedholdtime*60) minute) >= 0)");
       }
       
       else if (sDbUsed != null && sDbUsed.toUpperCase().indexOf("MICROSOFT") >= 0 )
       {
           holdQuery.append(" and (datediff(minute, (dateadd(minute,accumulatedholdtime*60,"); 
           holdQuery.append(holdStartDate +")), getdate()) >= 0)");
       }
       else 
         throw  new MXApplicationException ("system", "major");
     	
       return holdQuery.toString();
    }
	
    private static String getTicketStatusName (String objectName) 
    {
    	String theObjectStatusName = null;
    	
    	if ( "SR".equals(objectName))
    		theObjectStatusName = "SRSTATUS";
    	else if ("INCIDENT".equals(objectName))
    		theObjectStatusName = "INCIDENTSTATUS";
    	else if ("PROBLEM".equals(objectName))
    		theObjectStatusName = "PROBLEMSTATUS";
    	
    	return theObjectStatusName;
    }
}
