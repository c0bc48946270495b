/*
 * Turns communication recipients into email addresses and checks each person against a bulletin
 * board's qualified security restrictions. setUpMessageSend merges people's emails into a
 * message's sendto, cc and bcc lists. resolveToEmail maps a role to emails by its type, passing
 * dataset roles to getDataSetEmails and group datasets to getDataSetGroup, both of which draw raw
 * values from getDataSetValues. Most paths that yield a person's email first call canReceive with
 * the bulletin board record passed as mboCreate or mboContext. EMAILADDRESS and CUSTOM roles, and
 * email datasets not based on PERSON, skip that check.
 */
package psdi.plusp.common.commlog;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import psdi.app.person.PersonSetRemote;
import psdi.app.persongroup.PersonGroupRemote;
import psdi.common.role.CustomRoleInterface;
import psdi.common.role.MaxRole;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.CommonUtil;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.logging.MXLogger;

public class PlusPCommUtil
{

	public PlusPCommUtil()
	{
	}

	/**
	 * Starts each list from the message's current text and appends the email of each person who
	 * passes canReceive, but only to the lists whose flag is true. Addresses already present are
	 * skipped, so with sendto "a@x" and people a@x and b@x the result is "a@x,b@x".
	 */
	public static void setUpMessageSend(boolean toSendTo, boolean toCc, boolean toBcc, MboSetRemote personSet, MboRemote message, MboRemote mboCreate)
		throws RemoteException, MXException
	{
		// A null or empty set leaves the message untouched.
		if (personSet == null || personSet.isEmpty())
			return;
		
		StringBuffer sendTo = new StringBuffer(message.getString("sendto"));
		StringBuffer cc = new StringBuffer(message.getString("cc"));
		StringBuffer bcc = new StringBuffer(message.getString("bcc"));
		MboSetEnumeration mboenum = new MboSetEnumeration(personSet);
		
		while (mboenum.hasMoreElements()) 
		{
			MboRemote persontemp = mboenum.nextMbo();
			
			if (canReceive(mboCreate, persontemp, false)) 
			{
				String email = CommonUtil.getEmailOfPerson(persontemp);
				
				if (toSendTo && email != null && !containsAddress(sendTo, email)) 
				{
					// The comma is added only after existing text, so a list never starts with a
					// separator.
					if (sendTo.length() > 0 )
						sendTo.append(",");
					
					sendTo.append(email);
				}
				
				if (toCc && email != null && !containsAddress(cc, email)) 
				{
					if (cc.length() > 0)
						cc.append(",");
					
					cc.append(email);
				}
				
				if (toBcc && email != null && !containsAddress(bcc, email)) 
				{
					if (bcc.length() > 0)
						bcc.append(",");
					
					bcc.append(email);
				}
			}
		}

		// All three fields are written back, including those whose flag was false, which keep
		// their original text.
		message.setValue("sendto", sendTo.toString(), 11L);
		message.setValue("cc", cc.toString(), 11L);
		message.setValue("bcc", bcc.toString(), 11L);
	}

	/**
	 * Returns false when the person has no user record or the user belongs to no group; only the
	 * first user record is used. Otherwise the result starts true and each qualified BULLETINBOARD
	 * restriction of each group is tested. A restriction whose condition matches this board
	 * returns true at once, and one that fails sets the result false. A person with no qualified
	 * restriction can therefore receive, while a failed condition is overridden only by a later
	 * match.
	 */
	public static boolean canReceive(MboRemote mboCreate, MboRemote mboPerson,
			boolean bCheckChild) throws RemoteException, MXException {
		MboSetRemote userSet = mboPerson.getMboSet("USER");
		boolean canReceiveFlag = false;
		
		if ((userSet != null) && ((userSet == null) || (!userSet.isEmpty()))) 
		{
			if(!userSet.isEmpty()) 
			{
				MboRemote userMbo = userSet.getMbo(0);
				MboSetRemote groupUserSet = userMbo.getMboSet("GROUPUSER");
				
				if (!groupUserSet.isEmpty()) 
				{
					MboSetEnumeration groupUserSetEnum = new MboSetEnumeration(groupUserSet);
					canReceiveFlag = true;

					while (groupUserSetEnum.hasMoreElements()) 
					{
						MboRemote groupUserMbo = groupUserSetEnum.nextMbo();
						MboSetRemote maxgroupSet = groupUserMbo.getMboSet("MAXGROUP");
						MboRemote maxGroupMbo = maxgroupSet.getMbo(0);
						MboSetRemote restSet = maxGroupMbo.getMboSet("SECURITYRESTRICT");
						// reset is needed so the related set is re-queried with the new filter.
						restSet.setWhere("objectname='BULLETINBOARD'");
						restSet.reset();
					
						if (!restSet.isEmpty()) 
						{
							MboSetEnumeration restrictMboEnum = new MboSetEnumeration(restSet);
							Object rest = null;
				
							while (restrictMboEnum.hasMoreElements()) 
							{
								MboRemote rsryMbo = restrictMboEnum.nextMbo();
								// The stored restriction is translated to its internal
								// RESTRICTLEVEL value, so the comparison does not depend on a
								// site-specific synonym.
								if ("QUALIFIED".equalsIgnoreCase(MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("RESTRICTLEVEL",rsryMbo.getString("restriction")))) 
								{
									// Apply the qualified restriction's condition to this bulletin board for this person/user
									MboSetRemote conditionSet = rsryMbo.getMboSet("CONDITION");
									MboRemote condition = conditionSet.getMbo(0);
									String exp = condition.getString("expression");
									// Each id is formatted by sqlValue as a SQL literal of its
									// attribute's type before being spliced into the condition
									// text.
									String personIdValue = sqlValue(mboPerson, "PERSON", "PERSONID", mboPerson.getString("PERSONID"));
									String userIdValue = sqlValue(userMbo, "MAXUSER", "USERID", userMbo.getString("USERID"));
									String bbIdValue = sqlValue(mboCreate, "BULLETINBOARD", "BULLETINBOARDID", mboCreate.getString("bulletinboardid"));
									// Only these exact upper- and lower-case placeholder forms are
									// substituted.
									exp = exp.replace(":&PERSONID&", personIdValue);
									exp = exp.replace(":&personid&", personIdValue);
									exp = exp.replace(":&USERNAME&", userIdValue);
									exp = exp.replace(":&username&", userIdValue);
									exp = exp.replace(":USER", userIdValue);
									exp = exp.replace(":user", userIdValue);
									// A fresh set filtered by the condition plus this board's id
									// is non-empty only when this board meets the condition; it is
									// closed straight after the test.
									MboSetRemote bbSetTemp = MXServer.getMXServer().getMboSet("BULLETINBOARD",conditionSet.getUserInfo());
									bbSetTemp.setWhere(new SqlFormat(mboCreate,exp+" and bulletinboardid="+bbIdValue).format());
									bbSetTemp.reset();
									boolean bbFound = !bbSetTemp.isEmpty();
									bbSetTemp.close();
									if (bbFound) 
									{
										return true;
									} 
									else 
									{
										canReceiveFlag = false;
									}
								}
							}
						}
					}
				}
			}
		}
		return canReceiveFlag;
	}

	/**
	 * Formats one value as a SQL literal typed by objectName.attributeName, so a string id such as
	 * ABC comes back quoted.
	 */
	private static String sqlValue(MboRemote mbo, String objectName, String attributeName, String value)
		throws RemoteException, MXException
	{
		SqlFormat sqlf = new SqlFormat(mbo, ":1");
		sqlf.setObject(1, objectName, attributeName, value);
		return sqlf.format();
	}

	/**
	 * Splits on commas or semicolons and compares trimmed entries exactly, so "a@x; b@x" contains
	 * "b@x" but not "B@x".
	 */
	static boolean containsAddress(CharSequence list, String email)
	{
		String[] parts = list.toString().split("[,;]");
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i].trim().equals(email.trim()))
				return true;
		}
		return false;
	}

	/**
	 * Dispatches on the role type, and a null result means no recipients. USERDATA first swaps the
	 * base record for the current user's person record and is then handled like DATASET. A type
	 * that matches no branch returns null.
	 */
	public static String[] resolveToEmail(MaxRole mboRole, MboRemote mboContext) throws MXException, RemoteException
	{
		MboRemote mboBase = mboRole;
		String type = mboRole.getType();
		
		if (type.equalsIgnoreCase("USERDATA"))
		{
			MboSetRemote personset = getPerson(mboRole.getUserInfo().getPersonId(), mboRole);
			
			// If no person set comes back, the role itself stays the base record.
			if (personset != null)
				mboBase = personset.getMbo(0);
		}
		
		if (type.equalsIgnoreCase("DATASET") || type.equalsIgnoreCase("USERDATA"))
		{
			return getDataSetEmails(mboBase, mboContext, mboRole.getBoolean("ISEMAILDATASET"));
		} 
		else
		{
			if (type.equalsIgnoreCase("CUSTOM"))
			{
				String className = mboRole.getString("value");
				CustomRoleInterface custom = null;
				try
				{
					// The class must implement CustomRoleInterface and have a public no-argument
					// constructor. Any failure is logged and rethrown as workflow
					// LoadRoleCustomClass with the class name as its parameter.
					custom = (CustomRoleInterface)Class.forName(className).newInstance();
				}
				catch (Exception e)
				{
					MXLogger mblogger = mboRole.getMboLogger();
					if (mblogger.isFatalEnabled())
						mblogger.fatal("Unable to load custom role class " + className, e);
					
					Object params[] = { className };
					
					// With bidi enabled, the parameter is reformatted for the user's language
					// before it goes into the message.
					if (BidiUtils.isBidiEnabled())
						params[0] = BidiUtils.buildAndPush(mboRole.getThisMboSet().getMboSetInfo(), mboRole.getMboValue("value").getAttributeName(), (String)params[0], mboRole.getUserInfo().getLangCode());
					
					throw new MXApplicationException("workflow", "LoadRoleCustomClass", params, e);
				}
				
				try
				{
					return custom.evaluateToEmail(mboRole, mboContext);
				}
				catch (MXApplicationException appexception)
				{
					// OriginWorkflowNotFound is rethrown as role NotWorkflowProcess naming the
					// role; any other application error is rethrown unchanged.
					if (appexception.getErrorGroup().equalsIgnoreCase("workflow") && appexception.getErrorKey().equalsIgnoreCase("OriginWorkflowNotFound"))
					{
						Object roleParams[] = { mboRole.getString("maxrole") };
					
						if (BidiUtils.isBidiEnabled())
							roleParams[0] = BidiUtils.buildAndPush(mboRole.getThisMboSet().getMboSetInfo(), mboRole.getMboValue("maxrole").getAttributeName(), (String)roleParams[0], mboRole.getUserInfo().getLangCode());
						
						throw new MXApplicationException("role", "NotWorkflowProcess", roleParams, appexception);
					} 
					else
					{
						throw appexception;
					}
				}
			}
			
			if (type.equalsIgnoreCase("EMAILADDRESS"))
			{
				String emails[] = new String[1];
				// The role value is returned as given, with no canReceive check.
				emails[0] = mboRole.getString("value");
				return emails;
			}
			
			if (type.equalsIgnoreCase("PERSON"))
			{
				// Uses the first record of the PERSON relationship, and returns null when that
				// person cannot receive.
				if (canReceive(mboContext, mboRole.getMboSet(("PERSON")).getMbo(0), false))
				{
					String personEmails[] = new String[1];
					personEmails[0] = CommonUtil.getEmailOfPerson(mboRole.getMboSet("PERSON").getMbo(0));
					return personEmails;
				} 
				else
				{
					return null;
				}
			}
			
			if (type.equalsIgnoreCase("PERSONGROUP"))
			{
				MboSetRemote personGroupSet = mboRole.getMboSet("PERSONGROUP");
				
				if (!(personGroupSet.isEmpty()))
				{
					PersonGroupRemote personGroupTemp = (PersonGroupRemote)personGroupSet.getMbo(0);
					// The isBroadcast flag is passed to getGroupPeople along with the base record.
					PersonSetRemote personSet = CommonUtil.getGroupPeople(personGroupTemp, mboBase, mboRole.getBoolean("isBroadcast"));
					MboSetEnumeration mboEnum = new MboSetEnumeration(personSet);
					ArrayList arraylist = new ArrayList();
					
					while (mboEnum.hasMoreElements())
					{
						MboRemote mbo = mboEnum.nextMbo();
						
						if (canReceive(mboContext, mbo, false))
							arraylist.add(CommonUtil.getEmailOfPerson(mbo));
					}
					
					// An empty result is reported as null rather than an empty array.
					if (arraylist.size() > 0)
					{
						String groupEmails[] = new String[arraylist.size()];
						arraylist.toArray(groupEmails);
						return groupEmails;
					} 
					else
					{
						return null;
					}
				} 
				else
				{
					// With no related group record, the role value is read as a dataset of group
					// names.
					return CommonUtil.getEmailsOfPersonSet(getDataSetGroup(mboBase, mboContext, mboRole));
				}
			} 
			else
			{
				return null;
			}
		}
	}

	/**
	 * For each group name from the dataset, collects the SQL-formatted ids of members who pass
	 * canReceive and returns a PERSON set filtered by "personid in (...)". Groups G1 {A,B} and G2
	 * {B} give "personid in ('A','B','B')", and the repeated id does not change the IN result. The
	 * method returns null only when the dataset yields no names.
	 */
	private static PersonSetRemote getDataSetGroup(MboRemote mboBase, MboRemote mboCreate, MboRemote role)
		throws RemoteException, MXException
	{
		Vector values = getDataSetValues(mboBase, mboCreate);
		
		if (values.size() == 0)
			return null;
		
		StringBuffer persons = new StringBuffer();
		
		for (Iterator iterator = values.iterator(); iterator.hasNext();)
		{
			String personGroupTemp = (String)iterator.next();

			MboSetRemote personGroupMboSet = MXServer.getMXServer().getMboSet("PERSONGROUP", mboBase.getUserInfo());
			SqlFormat tempSqlF = new SqlFormat(mboBase, "persongroup = :1");
			tempSqlF.setObject(1, "persongroup", "persongroup", personGroupTemp);
			personGroupMboSet.setWhere(tempSqlF.format());
			
			MboRemote mboTemp = personGroupMboSet.getMbo(0);
			PersonSetRemote groupPeople = CommonUtil.getGroupPeople((PersonGroupRemote)mboTemp, mboBase, role.getBoolean("isbroadcast"));

			for (MboSetEnumeration mboenum = new MboSetEnumeration(groupPeople); mboenum.hasMoreElements();)
			{
				MboRemote personGroupMboTemp = mboenum.nextMbo();

				if (canReceive(mboCreate, personGroupMboTemp, false))
					persons.append(sqlValue(personGroupMboTemp, "PERSON", "PERSONID", personGroupMboTemp.getString("personid")) + ",");
			}

			// Each group set is closed before the next name is looked up.
			personGroupMboSet.close();

		}

		// drop the trailing comma
		if (persons.length() > 0)
			persons.deleteCharAt(persons.length() - 1);
		PersonSetRemote personSet = (PersonSetRemote)MXServer.getMXServer().getMboSet("PERSON", mboBase.getUserInfo());
		
		// When nobody qualifies, "1=2" gives an empty set instead of the invalid "personid in ()".
		if (persons.length() == 0)
			personSet.setWhere("1=2");
		else
			personSet.setWhere((new StringBuilder("personid in (")).append(persons.toString()).append(")").toString());
		
		// reset applies the new filter before the set is returned.
		personSet.reset();
		return personSet;
	}

	/**
	 * If isEmailDataSet is true, the dataset values are already addresses and are returned as they
	 * are. Otherwise they are read as person ids and resolved through getDataSetPeople, and null
	 * comes back when no ids were found.
	 */
	private static String[] getDataSetEmails(MboRemote mboBase, MboRemote mboCreate, boolean isEmailDataSet)
		throws RemoteException, MXException
	{
		if (isEmailDataSet)
		{
			Vector values = getDataSetValues(mboBase, mboCreate);
			String emails[] = new String[values.size()];
			int count = emails.length;
		
			for (int index = 0; index < count; index++)
				emails[index] = (String)values.get(index);
		
			return emails;
		}
		
		MboSetRemote mboSetPerson = getDataSetPeople(mboBase, mboCreate);
		
		if (mboSetPerson != null)
		{
			// The array is sized by count(), and the loop stops at the first index where getMbo
			// returns null.
			String strArrayEmail[] = new String[mboSetPerson.count()];
			int index = 0;
			MboRemote mboDataset = null;
		
			while ((mboDataset = mboSetPerson.getMbo(index)) != null) 
				strArrayEmail[index++] = CommonUtil.getEmailOfPerson(mboDataset);
		
			return strArrayEmail;
		} 
		else 
		{
			return null;
		}
	}

	/**
	 * Builds "personid in ('A','B')" from the dataset values and returns null for an empty list,
	 * where the clause would be invalid.
	 */
	private static PersonSetRemote getDataSetPeople(MboRemote mboBase, MboRemote mboCreate) throws RemoteException, MXException
	{
		String dataSetExpression;
		Vector values = getDataSetValues(mboBase, mboCreate);
		
		if (values.size() == 0) 
			return null;

		StringBuffer where = new StringBuffer("personid in (");
		String personId;

		// The formatted id is appended in the loop's update clause, after the comma decision for
		// that id.
		for (Iterator iterator = values.iterator(); iterator.hasNext(); where.append(dataSetExpression)) 
		{
			personId = (String)iterator.next();
			SqlFormat sqlf = new SqlFormat(mboBase, ":1");
			sqlf.setObject(1, "PERSON", "PERSONID", personId);
			dataSetExpression = sqlf.format();
			if (iterator.hasNext()) 
				dataSetExpression += ",";
		}

		where.append(")");
		return (PersonSetRemote)mboBase.getMboSet("$GETPERSONS", "PERSON", where.toString());
	}

	/**
	 * A value such as "owner.personid" splits at its last dot: getMboDataSet("owner") supplies the
	 * records, and personid is read from each. A value without a dot names an attribute of mboBase
	 * itself, with any leading colon removed, so ":personid" reads personid. Records based on
	 * PERSON are kept only if canReceive passes; other records are always kept.
	 */
	private static Vector getDataSetValues(MboRemote mboBase, MboRemote mboCreate) throws RemoteException, MXException {
		String value = mboBase.getString("value");
		int lastDotIndex = value.lastIndexOf('.');
		Vector vectVal = new Vector();
		
		if(lastDotIndex != -1) 
		{
			String dotRemovedStrTemp = lastDotIndex == -1 ? null : value.substring(0, lastDotIndex);

			String subStrValue = value.substring(lastDotIndex + 1);
			Vector mboDataSets = (Vector)mboBase.getMboDataSet(dotRemovedStrTemp);

			for (Iterator iterator = mboDataSets.iterator(); iterator.hasNext();) 
			{
				MboRemote mboremote = (MboRemote)iterator.next();
				
				if (!mboremote.isBasedOn("PERSON") ||canReceive(mboCreate, mboremote, false))
					vectVal.add(mboremote.getString(subStrValue));
			}
		} 
		else 
		{
			String subStrValue = value;
			if (value.startsWith(":"))
				subStrValue = value.substring(1);
		
			if (!mboBase.isBasedOn("PERSON") || canReceive(mboCreate, mboBase, false))
				vectVal.add(mboBase.getString(subStrValue));
		}
		
		return vectVal;
	}

	/**
	 * Fetches the person with the given id through the role's $GETPERSON1 relationship, with the
	 * id bound as a PERSON.PERSONID literal.
	 */
	public static PersonSetRemote getPerson(String personId, MboRemote mboRole)
		throws RemoteException, MXException
	{
		SqlFormat sqlf = new SqlFormat(mboRole, "personid = :1");
		sqlf.setObject(1, "PERSON", "PERSONID", personId);
		return (PersonSetRemote)mboRole.getMboSet("$GETPERSON1",
				"PERSON", sqlf.format());
	}
}
