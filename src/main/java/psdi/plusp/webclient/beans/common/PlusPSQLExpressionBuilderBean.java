/*
 * Runs the record's own validateExpression, when the user SQL is not null, before the standard
 * expression builder execute. The method is found and called by reflection on the builder record's
 * class.
 */
package psdi.plusp.webclient.beans.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.beans.common.SQLExpressionBuilderBean;

public class PlusPSQLExpressionBuilderBean extends SQLExpressionBuilderBean
{
	public PlusPSQLExpressionBuilderBean() {
		super();
	}

	public synchronized int execute() throws MXException, RemoteException {
		Method meth;

		try {
			MboRemote sqlexpression = getExpressionBuilderMbo();
			if (!sqlexpression.isNull("userSQL")){
				Class cls = sqlexpression.getClass();
				meth = cls.getMethod("validateExpression");
				meth.invoke(sqlexpression);
			}
		}
		catch (InvocationTargetException e) {
			// Only an MXException thrown inside validateExpression stops the execute; any other
			// failure is printed and the standard execute still runs.
			if(e.getTargetException() instanceof  MXException )
			{
				throw (MXException)e.getTargetException() ;

			}
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
		return super.execute();
	}
}
