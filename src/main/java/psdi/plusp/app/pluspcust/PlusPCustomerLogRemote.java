/*
 * Remote interface exposing makeFieldsWritable, so callers can unlock chosen log fields.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPCustomerLogRemote extends MboRemote
{
	void makeFieldsWritable(String[] fields) throws MXException, RemoteException;
}
