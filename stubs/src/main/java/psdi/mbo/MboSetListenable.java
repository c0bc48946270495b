// Stand-in for the host server's psdi.mbo.MboSetListenable: a set that tells its listeners.
package psdi.mbo;

public interface MboSetListenable
{
    void addListener(MboSetListener listener);

    void removeListener(MboSetListener listener);
}
