// Stand-in for the host server's psdi.util.MaxType: a value held as its dictionary type; psdi.mbo.MaxType is the stand-in's one kind of it.
package psdi.util;

public abstract class MaxType
{
    public abstract String asString();

    public abstract boolean isNull();
}
