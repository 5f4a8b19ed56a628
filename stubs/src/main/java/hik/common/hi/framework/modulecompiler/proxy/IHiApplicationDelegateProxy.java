// Host framework stand-in: a module's generated pointer to its application delegate class.
package hik.common.hi.framework.modulecompiler.proxy;

public interface IHiApplicationDelegateProxy {
    String getCanonicalName();
}
