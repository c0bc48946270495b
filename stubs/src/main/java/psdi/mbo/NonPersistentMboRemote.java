// Stand-in for the host server's psdi.mbo.NonPersistentMboRemote.
package psdi.mbo;

public interface NonPersistentMboRemote extends MboRemote
{
}
