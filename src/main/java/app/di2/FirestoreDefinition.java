/*
 * Supplies Firestore to the Koin graph by returning FirebaseFirestore.getInstance(); the scope and
 * parameters are null-checked but not otherwise used.
 */
package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class FirestoreDefinition extends Lambda implements Function2 {
    public static final FirestoreDefinition INSTANCE = new FirestoreDefinition(2);

    public FirestoreDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        FirebaseFirestore firebaseFirestore;
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // getInstance returns the default Firestore instance of the default Firebase app, so
        // repeated invokes hand out the same object.
        firebaseFirestore = FirebaseFirestore.getInstance();
        return firebaseFirestore;
    }
}
