/*
 * Clones the RELEASE application as PLUSPRLS, titled "Releases (SP)", through the inherited
 * addClonedApp. Then, only when dbIn equals 2, it rewrites the maxreserved column of 23
 * maxsequence rows. Each row is matched on its tbname and name pair and set to the current highest
 * id of its table. The base class supplies the connection, the output stream, dbIn and executeSql.
 * init sets the script name and process does all the work.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Upgrade step built on AutoUpgradeTemplateIS; the only field it sets is the inherited
 * scriptFileName, in init.
 */
public class V7110_127
	extends AutoUpgradeTemplateIS 
	implements UpgConstants
{
	/**
	 * Each of the three constructors only forwards its arguments to the matching superclass
	 * constructor, so any exception from the base setup reaches the caller unchanged.
	 */
	public V7110_127 (Connection con) throws Exception
	{
		super(con);
	}

	public V7110_127(Connection con, PrintStream out) throws Exception
	{
		super(con, out);
	}

	/**
	 * params is handed to the superclass as given; nothing in this class reads it.
	 */
	public V7110_127(Connection con, HashMap params, PrintStream out) throws Exception
	{
		super(con, params, out);
	} 

	protected void init() throws Exception
	{
		scriptFileName = "V7110_127";
	}

	/**
	 * The clone comes first and the resync second. Because the resync reads table maxima, this
	 * order lets it count any rows the clone wrote to those tables.
	 */
	protected void process() throws Exception
	{
                // Collects raw SQL text so that all the updates reach executeSql in one call.
                ArrayList statements = new ArrayList();
                
                // The clone runs whatever dbIn is; only the resync below depends on the database
                // type.
                addClonedApp("RELEASE","PLUSPRLS", "Releases (SP)", true, false);
              //resync the reserved sequence values (sql server only)
                if (dbIn == 2 ){ 
                        // isnull turns the NULL max of an empty table into 0. For example, an
                        // empty maxmenu gives maxreserved 0, while a highest maxmenuid of 512
                        // gives 512.
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'" );				  
                        // MAXATTRIBUTEID is set twice, once per tbname. maxattribute and
                        // maxattributecfg each keep their own reserved value, although both read a
                        // column named maxattributeid.
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'" );				  
                        // Same pairing as above: MAXOBJECTID is kept separately for maxobject and
                        // maxobjectcfg.
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'" );				  
                        // MAXVIEWCOLUMNID is also kept per tbname, here for maxviewcolumncfg
                        // alongside maxviewcolumn.
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'" );				  
                        statements.add ( "update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'" );				  

                //execute all sql commands and clear the arraylist 
                        if(!statements.isEmpty())
                        {
                           // All 23 updates are passed in one call. The list is only filled inside
                           // the dbIn check, so no call happens for other database types.
                           this.executeSql(statements);
                           // Runs only after executeSql returns; if it throws, the exception
                           // leaves process before this line.
                           statements.clear();
                        }
               
                }
	}
}
