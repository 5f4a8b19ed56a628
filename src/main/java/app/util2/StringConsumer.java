/*
 * An RxJava Consumer of strings whose accept discards every value.
 */
package app.util2;

import io.reactivex.rxjava3.functions.Consumer;

public class StringConsumer implements Consumer<String> {

    @Override
    public void accept(String s) {
    }

}
