// Stand-in for the host server's psdi.mbo.NonPersistentMboSetRemote.
package psdi.mbo;

public interface NonPersistentMboSetRemote extends MboSetRemote
{
}
