/*
 * Passes events to subscribers through one shared, serialized RxJava PublishSubject: post pushes
 * an event, and observeType hands out a stream filtered to one class. Subscribers receive only the
 * events posted after they subscribe.
 */
package app.util2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class EventBus {
    /**
     * toSerialized makes onNext calls from several threads deliver one at a time.
     */
    public final Subject bus =  PublishSubject.create().toSerialized();

    public EventBus() {
    }

    public static EventBus getDefault() {
        return EventBus.SingletonHolder.getInstance();
    }

    public void post(Object event) {
        try {
            this.bus.onNext(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public <T> Observable<T> observeType(Class<T> eventType) {
        try {
            return this.bus.ofType(eventType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class SingletonHolder {
        public static EventBus instance = new EventBus();

        public static EventBus getInstance() {
            return SingletonHolder.instance;
        }
    }
}
