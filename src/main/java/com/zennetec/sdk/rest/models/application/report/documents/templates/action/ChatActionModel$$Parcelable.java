/*
 * Writes and rebuilds a ChatActionModel in a Parcel. The order is identity, then the client input
 * form through its own wrapper with the shared identity cache, then the BaseActionModel fields as
 * scripts, availability and type. The private clientInputForm field is read and set through
 * InjectionUtil by name, while the package-private base fields are accessed directly. CREATOR and
 * writeToParcel each start a fresh IdentityCollection, and the static read and write pass theirs
 * along.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatActionModel$$Parcelable
    implements Parcelable, ParcelWrapper<ChatActionModel>
{

    private ChatActionModel chatActionModel$$0;
    public static final android.os.Parcelable.Creator<ChatActionModel$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ChatActionModel$$Parcelable>() {


        @Override
        public ChatActionModel$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ChatActionModel$$Parcelable(ChatActionModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChatActionModel$$Parcelable[] newArray(int i)
        {
            return new ChatActionModel$$Parcelable[i];
        }

    }
;

    public ChatActionModel$$Parcelable(ChatActionModel chatActionModel$$2)
    {
        chatActionModel$$0 = chatActionModel$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ChatActionModel getParcel()
    {
        return chatActionModel$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(chatActionModel$$0, parcel, i, new IdentityCollection());
    }

    public static ChatActionModel read(Parcel parcel, IdentityCollection parcelidentitycache)
    {
        int identity = parcel.readInt();
        // A finished identity returns the cached instance; a reserved one means a reference loop
        // and throws ParcelerRuntimeException.
        if(parcelidentitycache.containsKey(identity))
        {
            if(parcelidentitycache.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ChatActionModel) parcelidentitycache.get(identity);
        } else
        {
            // The empty instance is reserved and stored before any field is read; it is stored
            // under the written identity only at the end.
            int i = parcelidentitycache.reserve();
            ChatActionModel chatactionmodel = new ChatActionModel();
            parcelidentitycache.put(i, chatactionmodel);
            // The string must equal the private field's name. Renaming the field without updating
            // it here and in write breaks both directions at run time, not at compile time.
            InjectionUtil.setField(ChatActionModel.class, chatactionmodel, "clientInputForm",
                    ChatActionModel$ClientInputForm$$Parcelable.read(parcel, parcelidentitycache));
            int size = parcel.readInt();
            ArrayList<OfflineScript> list;
            // -1 restores null, 0 restores an empty list, and any other count reads that many
            // scripts.
            if(size < 0)
            {
                list = null;
            } else
            {
                list = new ArrayList<>(size);
                for(int n = 0; n < size; n++)
                    list.add((OfflineScript) parcel.readParcelable(ChatActionModel$$Parcelable.class.getClassLoader()));
            }
            chatactionmodel.offlineScripts = list;
            chatactionmodel.isAvailableOffline = parcel.readInt() == 1;
            String s = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException for a name that no constant has; null
            // keeps the type null.
            chatactionmodel.type = s != null ? Enum.valueOf(ActionType.class, s) : null;
            parcelidentitycache.put(identity, chatactionmodel);
            return chatactionmodel;
        }
    }

    public static void write(ChatActionModel chatactionmodel, Parcel parcel, int i, IdentityCollection parcelidentitycache)
    {
        int j = parcelidentitycache.getKey(chatactionmodel);
        // A new model gets a key followed by all its fields; a repeat is written as its key alone.
        if(j == -1)
        {
            parcel.writeInt(parcelidentitycache.put(chatactionmodel));
            // The nested form is written before the base fields, matching the read order; a form
            // shared by two models in one pass is written once.
            ChatActionModel$ClientInputForm$$Parcelable.write(InjectionUtil.getField(ChatActionModel.ClientInputForm.class,
                    ChatActionModel.class, chatactionmodel, "clientInputForm"), parcel, i, parcelidentitycache);
            List<OfflineScript> offlineScripts = chatactionmodel.offlineScripts;
            if(offlineScripts == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(offlineScripts.size());
                for(OfflineScript script : chatactionmodel.offlineScripts)
                    parcel.writeParcelable(script, i);
            }
            parcel.writeInt(chatactionmodel.isAvailableOffline ? 1 : 0);
            ActionType type = chatactionmodel.type;
            parcel.writeString(type == null ? null : type.name());
        } else
        {
            parcel.writeInt(j);
        }
    }

}
