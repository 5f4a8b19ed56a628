package android.http.a;

/** What a request of the call SDK's HTTP layer is: the type every HttpRequest answers to, T being its result. */
public interface RequestSpec<T> {
}
