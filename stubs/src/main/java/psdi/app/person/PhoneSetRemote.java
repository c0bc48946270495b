// Stand-in for the host server's psdi.app.person.PhoneSetRemote: a remote interface.
package psdi.app.person;

import psdi.mbo.MboSetRemote;

public interface PhoneSetRemote extends MboSetRemote
{
}
