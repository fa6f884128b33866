/*
 * Generic success callback carrying a typed result; RefreshCacheService implements it with Token.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface ResponseInterface<T> {
    void successResponse(T t);
}
