// Stand-in for Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        JsonObject data = null;
        synchronized (db) {
            JsonObject docs = db.store.getAsJsonObject(collection);
            if (docs != null && docs.has(id)) data = docs.getAsJsonObject(id).deepCopy();
        }
        return Tasks.forResult(new DocumentSnapshot(data));
    }
}
