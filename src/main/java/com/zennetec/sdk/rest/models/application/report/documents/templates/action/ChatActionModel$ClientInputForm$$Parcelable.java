/*
 * Writes and rebuilds a ChatActionModel.ClientInputForm in a Parcel. Its three private fields are
 * reached through InjectionUtil by name and written in the order identity, context, action id,
 * params. The JSON context goes through JsonElementParcelConverter and the params list through
 * JsonElementParcelHelper, so each read helper must consume exactly what its write counterpart
 * produced. CREATOR and writeToParcel each begin a fresh IdentityCollection.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import app.support.JsonElementParcelConverter;
import app.support.JsonElementParcelHelper;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatActionModel$ClientInputForm$$Parcelable
    implements Parcelable, ParcelWrapper<ChatActionModel.ClientInputForm>
{

    private ChatActionModel.ClientInputForm clientInputForm$$0;
    public static final android.os.Parcelable.Creator<ChatActionModel$ClientInputForm$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ChatActionModel$ClientInputForm$$Parcelable>() {


        @Override
        public ChatActionModel$ClientInputForm$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ChatActionModel$ClientInputForm$$Parcelable(ChatActionModel$ClientInputForm$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChatActionModel$ClientInputForm$$Parcelable[] newArray(int i)
        {
            return new ChatActionModel$ClientInputForm$$Parcelable[i];
        }

    }
;

    public ChatActionModel$ClientInputForm$$Parcelable(ChatActionModel.ClientInputForm clientInputForm$$2)
    {
        clientInputForm$$0 = clientInputForm$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public ChatActionModel.ClientInputForm getParcel()
    {
        return clientInputForm$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(clientInputForm$$0, parcel, i, new IdentityCollection());
    }

    public static ChatActionModel.ClientInputForm read(Parcel parcel, IdentityCollection parcelidentitycache)
    {
        int identity = parcel.readInt();
        // A completed identity returns the cached form; a reserved one means the form is still
        // being filled, and the read throws.
        if(parcelidentitycache.containsKey(identity))
        {
            if(parcelidentitycache.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ChatActionModel.ClientInputForm) parcelidentitycache.get(identity);
        } else
        {
            // The empty form is stored under a reserved key before any field is read, and under
            // the written identity once it is filled.
            int i = parcelidentitycache.reserve();
            ChatActionModel.ClientInputForm clientinputform = new ChatActionModel.ClientInputForm();
            parcelidentitycache.put(i, clientinputform);
            // These field names must exactly match the private fields declared in ClientInputForm,
            // since InjectionUtil resolves them reflectively at run time.
            InjectionUtil.setField(ChatActionModel.ClientInputForm.class, clientinputform, "context", new JsonElementParcelConverter().fromParcel(parcel));
            InjectionUtil.setField(ChatActionModel.ClientInputForm.class, clientinputform, "actionId", parcel.readString());
            // Params are read last, after the action id string, mirroring the order in write.
            InjectionUtil.setField(ChatActionModel.ClientInputForm.class, clientinputform, "params", new JsonElementParcelHelper().fromParcel(parcel));
            parcelidentitycache.put(identity, clientinputform);
            return clientinputform;
        }
    }

    public static void write(ChatActionModel.ClientInputForm clientinputform, Parcel parcel, int i, IdentityCollection parcelidentitycache)
    {
        int j = parcelidentitycache.getKey(clientinputform);
        // A form seen for the first time gets a key followed by its fields; one already written in
        // this pass is emitted as its key only.
        if(j == -1)
        {
            parcel.writeInt(parcelidentitycache.put(clientinputform));
            new JsonElementParcelConverter().writeJsonElement(InjectionUtil.getField(JsonElement.class, ChatActionModel.ClientInputForm.class, clientinputform, "context"), parcel);
            parcel.writeString(InjectionUtil.getField(String.class, ChatActionModel.ClientInputForm.class, clientinputform, "actionId"));
            // The GenericType carries the list type for the reflective read of the params field.
            new JsonElementParcelHelper().toParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), ChatActionModel.ClientInputForm.class, clientinputform, "params"), parcel);
        } else
        {
            parcel.writeInt(j);
        }
    }

}
