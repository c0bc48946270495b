// Stand-in for the host server's psdi.mbo.MboConstants: access modifiers and field flags, with the numbers
// that the project's code uses beside the names.
package psdi.mbo;

public interface MboConstants
{
    long NOVALIDATION = 1L;
    long NOACCESSCHECK = 2L;
    long NOACTION = 8L;
    long NOVALIDATION_AND_NOACTION = NOVALIDATION | NOACTION;
    long READONLY = 7L;
    long REQUIRED = 128L;
}
