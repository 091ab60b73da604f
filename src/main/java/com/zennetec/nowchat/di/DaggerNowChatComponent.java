/*
 * Builds the chat SDK's object graph with Dagger: a root component made from five builder inputs,
 * plus per-activity and per-fragment subcomponents created on demand for Android injection. The
 * constructor's initialize links the root Provider fields in dependency order. Providers wrapped
 * in DoubleCheck hold one instance per component; the rest build a new object on every get(). Two
 * dependency cycles, around ChatService and around the unread-count poller, are broken with
 * DelegateFactory placeholders that are filled later in initialize. Injection methods either read
 * these providers or call private helper methods that construct objects directly, reusing the
 * scoped instances they depend on.
 */
package com.zennetec.nowchat.di;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.speech.SpeechRecognizer;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatLogging;
import com.zennetec.nowchat.NowChat_MembersInjector;
import com.zennetec.nowchat.UnreadMessageCountPoller;
import com.zennetec.nowchat.UnreadMessageCountPoller_Factory;
import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.amb.AMBClient_Factory;
import com.zennetec.nowchat.amb.BayeuxClientProvider;
import com.zennetec.nowchat.amb.BayeuxClientProvider_Factory;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.ColorHelper;
import com.zennetec.nowchat.helpers.ColorHelper_Factory;
import com.zennetec.nowchat.helpers.ColorResolver_Factory;
import com.zennetec.nowchat.helpers.DateFormatUtils;
import com.zennetec.nowchat.helpers.DateFormatUtils_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.helpers.NetworkChangeHandler_Factory;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier;
import com.zennetec.nowchat.helpers.NetworkChangeNotifier_Factory;
import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.nowchat.helpers.RandomUUIDProvider_Factory;
import com.zennetec.nowchat.helpers.UnreadMessageHelper;
import com.zennetec.nowchat.helpers.UnreadMessageHelper_Factory;
import com.zennetec.nowchat.helpers.UrlUtils;
import com.zennetec.nowchat.helpers.UrlUtils_Factory;
import com.zennetec.nowchat.network.AuthManager;
import com.zennetec.nowchat.network.AuthManager_Factory;
import com.zennetec.nowchat.network.BrandingSettings;
import com.zennetec.nowchat.network.ChatMessagePublisher;
import com.zennetec.nowchat.network.ChatMessagePublisher_Factory;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ChatService_Factory;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ContactSupportManager_Factory;
import com.zennetec.nowchat.network.ConversationHistory;
import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationHistoryTransformer_Factory;
import com.zennetec.nowchat.network.ConversationHistory_Factory;
import com.zennetec.nowchat.network.ConversationRepository;
import com.zennetec.nowchat.network.ConversationRepository_Factory;
import com.zennetec.nowchat.network.IncomingMessageDispatcher;
import com.zennetec.nowchat.network.IncomingMessageDispatcher_Factory;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer;
import com.zennetec.nowchat.network.MessageDataToConversationItemTransformer_Factory;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.network.MessageIdentifier_Factory;
import com.zennetec.nowchat.network.MessageSyncMonitor;
import com.zennetec.nowchat.network.MessageSyncService;
import com.zennetec.nowchat.network.MessageSyncService_Factory;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.PermissionHelper;
import com.zennetec.nowchat.network.PermissionHelper_Factory;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.network.SystemTopicStarter_Factory;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.network.ThemingManager_Factory;
import com.zennetec.nowchat.network.handlers.AMBAckHandler_Factory;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler_Factory;
import com.zennetec.nowchat.network.handlers.RichControlHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler_Factory;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler_Factory;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler_Factory;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler_Factory;
import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake_Factory;
import com.zennetec.nowchat.network.handshake.Handshake_MembersInjector;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake_Factory;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.network.handshake.TopicCancel_Factory;
import com.zennetec.nowchat.network.handshake.TopicCancel_MembersInjector;
import com.zennetec.nowchat.repo.AuthTokenRepo;
import com.zennetec.nowchat.repo.AuthTokenRepo_Factory;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;
import com.zennetec.nowchat.repo.ChatRepoImpl_Factory;
import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.PlatformRepo_Factory;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.repo.TopicRepoImpl;
import com.zennetec.nowchat.repo.TopicRepoImpl_Factory;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo;
import com.zennetec.nowchat.repo.UnreadMessageCountRepo_Factory;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.ChatActivity_MembersInjector;
import com.zennetec.nowchat.ui.ChatFragment;
import com.zennetec.nowchat.ui.ChatFragment_MembersInjector;
import com.zennetec.nowchat.ui.ConversationAdapter;
import com.zennetec.nowchat.ui.DatePickerFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment;
import com.zennetec.nowchat.ui.ErrorDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.InitialLoadingTracker;
import com.zennetec.nowchat.ui.InitialLoadingTracker_Factory;
import com.zennetec.nowchat.ui.InlineTopicPickerListAdapter;
import com.zennetec.nowchat.ui.NewMessagesViewController;
import com.zennetec.nowchat.ui.PermissionsActivity;
import com.zennetec.nowchat.ui.SessionStateUIHandler;
import com.zennetec.nowchat.ui.SessionStateUIHandler_Factory;
import com.zennetec.nowchat.ui.TimePickerFragment;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.UIInteractionHandler_Factory;
import com.zennetec.nowchat.ui.ViewModelDelayQueue;
import com.zennetec.nowchat.ui.ViewModelDelayQueue_Factory;
import com.zennetec.nowchat.ui.ViewModelTransformer;
import com.zennetec.nowchat.ui.ViewModelTransformer_Factory;
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.BooleanControl;
import com.zennetec.nowchat.ui.controls.inline.BooleanControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.InlineControl;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.MultiSelectInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiSelectInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl;
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebChromeClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlWebViewClient_Factory;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl_Factory;
import com.zennetec.nowchat.ui.models.ThemeColors;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.CategoryTopicPickerListAdapter;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.topicpicker.TopicPickerListAdapter;
import com.zennetec.nowchat.ui.viewmodeltransformers.BooleanTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.BooleanTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.CustomTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.CustomTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.DateTimeTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.DateTimeTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.FileUploadTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.FileUploadTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.HtmlTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.ImageOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.ImageOutputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.LinkTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiLinkTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiSelectTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiSelectTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputTextTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SingleListPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SingleListPickerTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer_Factory;
import com.zennetec.nowchat.ui.viewmodeltransformers.UnfurlingCardTransformer_Factory;
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment;
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment;
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment;
import com.zennetec.nowchat.ui.views.LargeImagePreviewDialogFragment_MembersInjector;
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.OptionSelectView_MembersInjector;
import com.zennetec.nowchat.utilities.ImageLoader;
import com.zennetec.nowchat.utilities.ImageLoader_Factory;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.LinkLauncher_Factory;
import com.zennetec.nowchat.utilities.LocationUtils;
import com.zennetec.nowchat.utilities.LocationUtils_Factory;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import com.zennetec.nowchat.utilities.MarkdownUtils_Factory;
import com.zennetec.nowchat.utilities.MediaUploader;
import com.zennetec.nowchat.utilities.MediaUploader_Factory;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel;
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel_Factory;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Cache;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import java.net.CookieManager;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;
import javax.net.SocketFactory;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component of the chat graph. One instance owns every scoped object for its lifetime.
 * ChatActivity, PermissionsActivity and OptionSelectView get their own subcomponents, and those
 * read this component's provider fields directly. So every activity injected from one component
 * shares the same database, AMB client, ChatService, ThemingManager and repositories. Create it
 * only through builder(), since the constructor is private and depends on the Builder's checks.
 */
public final class DaggerNowChatComponent implements NowChatComponent {
  /**
   * Handed to every nested factory and subcomponent so they can reach this component's provider
   * fields and helper methods. The nested classes are static and hold this reference explicitly
   * rather than through an implicit outer instance.
   */
  private final DaggerNowChatComponent nowChatComponent = this;

  /**
   * Not scoped, although the AuthTokenRepo it reads from is. Each get() calls the header module
   * method again with that one repository, so no header string is cached at this level.
   */
  private Provider<String> getAuthorizationHeaderProvider;

  /**
   * Not scoped: each get() constructs a new OkHttpClientProvider. It is passed as a Provider both
   * to the OkHttp client binding and to the Bayeux client provider, so each of those builds its
   * own.
   */
  private Provider<OkHttpClientProvider> okHttpClientProvider;

  private Provider<String> baseUrlProvider;

  /**
   * DoubleCheck-scoped, so the authorization header, the OkHttp client provider and AuthManager
   * all work against one AuthTokenRepo.
   */
  private Provider<AuthTokenRepo> authTokenRepoProvider;

  /**
   * Wraps the NowChat passed to the builder. InstanceFactory returns that same object on every
   * get(), so it behaves like a scoped binding without any locking.
   */
  private Provider<NowChat> nowChatProvider;

  private Provider<Application> applicationProvider;

  /**
   * Scoped, so every OkHttp client built through okHttpClientProvider shares one CookieManager,
   * even though the clients themselves are rebuilt on each request for one.
   */
  private Provider<CookieManager> getCookieManagerProvider;

  private Provider<SocketFactory> provideSocketFactoryProvider;

  private Provider<List<ConnectionSpec>> provideConnectionSpecProvider;

  /**
   * Not scoped. Each get() builds a new OkHttpClientProvider and asks it for a client, so two
   * consumers never share a client object through this field.
   */
  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Not scoped, and neither are the Retrofit and client providers below it. Each PlatformService
   * get() therefore builds a new Retrofit over a new OkHttp client; only the cookie manager and
   * token repo underneath are shared.
   */
  private Provider<PlatformService> getPlatformServiceProvider;

  /**
   * Scoped shared preferences taken from the Application. The device-id provider receives this
   * provider, so both see the same preferences object.
   */
  private Provider<SharedPreferences> provideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseProvider;

  /**
   * Scoped, so the device-id module method runs at most once per component with the shared
   * preferences and a RandomUUIDProvider. Later get() calls return the same string instead of
   * drawing another UUID.
   */
  private Provider<String> provideDeviceIdProvider;

  private Provider<String> provideClientTypeProvider;

  /**
   * Not scoped. It is a Map<String, Object> JSON adapter derived from Moshi, used by PlatformRepo
   * and by the message-template map, each of which gets a newly made adapter.
   */
  private Provider<JsonAdapter<Map<String, Object>>> provideMessageJsonAdapterProvider;

  private Provider<LocationUtils> locationUtilsProvider;

  private Provider<PlatformRepo> platformRepoProvider;

  private Provider<ConnectivityManager> provideConnetivityManagerProvider;

  private Provider<BayeuxClientProvider> bayeuxClientProvider;

  /**
   * Scoped chat database, one per component. Every DAO provider below is scoped and derived from
   * this provider, so all DAO users in the graph share the same DAO objects.
   */
  private Provider<ChatDatabase> getChatRoomDatabaseProvider;

  /**
   * The most widely shared dependency in the graph. The session-context DAO reaches the AMB
   * client, every incoming-message handler, the handshakes, the repositories and most UI pieces,
   * all as the same scoped object.
   */
  private Provider<SessionContextDao> provideSessionContextDaoProvider;

  /**
   * Scoped AMB client: the handshakes, TopicCancel, ChatService and ContactSupportManager all hold
   * this one instance. It wraps an unscoped BayeuxClientProvider, which is therefore built only
   * once, on the first get().
   */
  private Provider<AMBClient> aMBClientProvider;

  private Provider<ConversationItemDao> provideConversationItemDaoProvider;

  /**
   * Concrete live-agent handler provider. The provider on the next field re-exposes it as an
   * IncomingMessageHandler through a ChatServiceModule method so it can join the handler set; the
   * same pattern repeats for each handler below.
   */
  private Provider<LiveAgentMessageHandler> liveAgentMessageHandlerProvider;

  private Provider<IncomingMessageHandler> provideLiveAgentMessageHandlerProvider;

  private Provider<AssetManager> providesAssetManagerProvider;

  /**
   * Not scoped. Each get() calls the template-map module method again with the asset manager and
   * the JSON adapter, and every MessageIdentifier built from its provider triggers that call.
   */
  private Provider<Map<MessageType, Map<String, Object>>> provideMessageTemplateMapProvider;

  private Provider<MessageIdentifier> messageIdentifierProvider;

  private Provider<RichControlHandler> richControlHandlerProvider;

  private Provider<IncomingMessageHandler> provideRichControlMessageHandlerProvider;

  private Provider<SessionInformationDao> provideSessionInfoDaoProvider;

  /**
   * Not scoped. It is read through the scoped session-info DAO, and the session id, channel id and
   * consumer account id providers each derive from it on every get(), so none of these values is
   * cached at this level.
   */
  private Provider<StartSessionInformation> provideSessionStartMessageProvider;

  private Provider<String> provideSessionIdProvider;

  private Provider<String> provideChannelIdProvider;

  /**
   * Not scoped TopicCancel provider used by the SystemTopicStarter binding. The helper
   * topicCancel() fills the same four members through member injection instead of this factory.
   */
  private Provider<TopicCancel> topicCancelProvider;

  private Provider<Resources> provideResourcesProvider;

  /**
   * Both handshake providers receive chatServiceProvider, which is an empty DelegateFactory at the
   * moment they are created and is filled later in initialize.
   */
  private Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;

  private Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider;

  private Provider<ConversationDao> provideConversationDaoProvider;

  private Provider<ConversationRepository> conversationRepositoryProvider;

  private Provider<DateFormatUtils> dateFormatUtilsProvider;

  /**
   * Scoped agent-state repository. The message-to-item transformer, ActionMessageHandler and
   * ChatAndroidViewModel all hold this one instance.
   */
  private Provider<ChatAgentStateRepository> provideChatAgentStateRepositoryProvider;

  private Provider<MessageDataToConversationItemTransformer> messageDataToConversationItemTransformerProvider;

  private Provider<ConversationHistoryTransformer> conversationHistoryTransformerProvider;

  /**
   * Scoped repository implementation. bindChatRepoProvider on the next field exposes it as
   * ChatRepo, and chatRepo() does the same for helper methods, so every ChatRepo user works on
   * this one instance.
   */
  private Provider<ChatRepoImpl> chatRepoImplProvider;

  private Provider<ChatRepo> bindChatRepoProvider;

  /**
   * Not scoped. Each get() builds a SystemTopicStarter with a new TopicCancel and new start and
   * end handshakes, while the session DAO and ChatRepo inside are the shared ones.
   */
  private Provider<SystemTopicStarter> systemTopicStarterProvider;

  private Provider<SystemErrorHandler> systemErrorHandlerProvider;

  private Provider<IncomingMessageHandler> provideSystemErrorHandlerProvider;

  private Provider<SetTopActionHandler> setTopActionHandlerProvider;

  private Provider<IncomingMessageHandler> provideSetTopActionHandlerProvider;

  private Provider<UnknownRichControlHandler> unknownRichControlHandlerProvider;

  private Provider<IncomingMessageHandler> provideUnknownRichControlHandlerProvider;

  private Provider<IncomingMessageHandler> provideAMBReflectMessageHandlerProvider;

  /**
   * Scoped, unlike the other concrete handlers, so ViewModelTransformer, ChatAndroidViewModel and
   * the handler set's action binding all draw on one ActionMessageHandler.
   */
  private Provider<ActionMessageHandler> actionMessageHandlerProvider;

  private Provider<IncomingMessageHandler> provideActionMessageHandlerProvider;

  /**
   * Built from seven single-element providers. Each get() builds a new set by calling all of them,
   * so the unscoped handlers are recreated for every set that is requested.
   */
  private Provider<Set<IncomingMessageHandler>> setOfIncomingMessageHandlerProvider;

  /**
   * Not scoped. Each get() builds a new dispatcher, which in turn receives a newly built handler
   * set.
   */
  private Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider;

  private Provider<BrandingSettingsDao> provideBrandingSettingsDaoProvider;

  /**
   * Not scoped: branding settings read through the scoped branding DAO. ThemingManager is scoped,
   * so it takes these settings only once, when it is first created.
   */
  private Provider<BrandingSettings> provideBrandingSettingsProvider;

  private Provider<ColorHelper> colorHelperProvider;

  private Provider<ThemeColors> provideCustomThemeColorsProvider;

  /**
   * Scoped. The activity, fragments, dialogs, list adapters and inline controls all share one
   * ThemingManager.
   */
  private Provider<ThemingManager> themingManagerProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<ContactSupportManager> contactSupportManagerProvider;

  /**
   * Wraps the boxed flag given to the builder. ChatService is the only binding in this component
   * that takes it.
   */
  private Provider<Boolean> disableServerBrandingProvider;

  private Provider<UnreadMessageCountRepo> unreadMessageCountRepoProvider;

  private Provider<AuthManager> authManagerProvider;

  /**
   * Holds a DelegateFactory so that AuthManager can depend on the poller while the poller's
   * repository depends on AuthManager.
   */
  private Provider<UnreadMessageCountPoller> unreadMessageCountPollerProvider;

  /**
   * Not scoped. ChatService is scoped, so the sync service passed into it is built once, together
   * with the service.
   */
  private Provider<MessageSyncService> messageSyncServiceProvider;

  /**
   * Holds the DelegateFactory, not the inner DoubleCheck. Every consumer captured this field
   * before setDelegate ran, and all of them reach the one scoped ChatService through it
   * afterwards.
   */
  private Provider<ChatService> chatServiceProvider;

  private Provider<NetworkChangeNotifier> networkChangeNotifierProvider;

  /**
   * Scoped. Its notifier provider is unscoped, but it is only asked for a notifier when this
   * handler is first created.
   */
  private Provider<NetworkChangeHandler> networkChangeHandlerProvider;

  private Provider<Cache> providePicassoCacheProvider;

  /**
   * Scoped Picasso, built once with one OkHttp client taken from getOkHttpClientProvider and the
   * scoped cache. Clients built later through that provider do not affect it.
   */
  private Provider<Picasso> provideConfiguredPicassoProvider;

  private Provider<String> provideConsumerAccountIdProvider;

  private Provider<TopicRepoImpl> topicRepoImplProvider;

  /**
   * Not scoped, over an unscoped TopicRepoImpl, so each new view model gets its own topic
   * repository.
   */
  private Provider<TopicRepo> bindTopicRepoProvider;

  private Provider<Configuration> provideResConfigurationProvider;

  /**
   * Not scoped. Each get() asks the module for a new SpeechRecognizer from the application
   * context.
   */
  private Provider<SpeechRecognizer> provideSpeechRecognizerProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  /**
   * Each of the three factory providers makes a new subcomponent factory on every get(). They are
   * the values of the root injector map built in
   * mapOfClassOfAndProviderOfAndroidInjectorFactoryOf.
   */
  private Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory> chatActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory> permissionsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory> optionSelectViewSubcomponentFactoryProvider;

  /**
   * The four final fields hold builder inputs that the helper methods and subcomponents read
   * directly, without going through a provider.
   */
  private final NowChatLogging logger;

  private final NowChat nowChat;

  private final String baseUrl;

  private final Application application;

  /**
   * Stores the four values that helpers use directly, then wires every provider. The branding flag
   * is kept only inside its provider.
   */
  private DaggerNowChatComponent(NowChat nowChat, Application application, String baseUrl,
      Boolean disableServerBranding, NowChatLogging logger) {
    this.nowChat = nowChat;
    this.application = application;
    this.logger = logger;
    this.baseUrl = baseUrl;
    initialize(nowChat, application, baseUrl, disableServerBranding, logger);
  }

  /**
   * Each call returns a fresh Builder. Each build() yields an independent graph with its own
   * database, AMB client and other scoped objects.
   */
  public static NowChatComponent.Builder builder() {
    return new DaggerNowChatComponent.Builder();
  }

  /**
   * Collects the five required inputs. Each setter rejects null right away with Preconditions,
   * which throws NullPointerException, and build() then checks that every setter was called.
   */
  private static final class Builder implements NowChatComponent.Builder {
    private NowChat nowChat;

    private Application application;

    private String baseUrl;

    private Boolean disableServerBranding;

    private NowChatLogging logger;

    @Override
    public Builder nowChat(NowChat nowChat) {
      this.nowChat = Preconditions.checkNotNull(nowChat);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder baseUrl(String baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public Builder disableServerBranding(boolean disableServerBranding) {
      // The parameter is a primitive, boxed on assignment, so this check cannot fail. It only
      // keeps the field typed as Boolean for build().
      this.disableServerBranding = Preconditions.checkNotNull(disableServerBranding);
      return this;
    }

    @Override
    public Builder logger(NowChatLogging logger) {
      this.logger = Preconditions.checkNotNull(logger);
      return this;
    }

    @Override
    public NowChatComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type when its setter was
      // never called, so a missing input fails here rather than as a null during wiring or
      // injection.
      Preconditions.checkBuilderRequirement(nowChat, NowChat.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      Preconditions.checkBuilderRequirement(disableServerBranding, Boolean.class);
      Preconditions.checkBuilderRequirement(logger, NowChatLogging.class);
      return new DaggerNowChatComponent(nowChat, application, baseUrl, disableServerBranding, logger);
    }
  }

  /**
   * Assigns every root provider in dependency order. Each create() call captures the provider
   * object held in a field at that moment, so a field must be assigned before any line that passes
   * it, or a null would be wired in. Cycles are broken by putting a DelegateFactory in the field
   * first and calling setDelegate once the dependents exist.
   */
  private void initialize(final NowChat nowChatParam, final Application applicationParam, final String baseUrlParam, final Boolean disableServerBrandingParam, final NowChatLogging loggerParam) {
    // These three come first because they depend only on this component. Each get() builds a new
    // factory, which in turn builds a new subcomponent per injected object.
    this.chatActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory get() {
        return new ChatActivitySubcomponentFactory(nowChatComponent);
      }
    };
    this.permissionsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory get() {
        return new PermissionsActivitySubcomponentFactory(nowChatComponent);
      }
    };
    this.optionSelectViewSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory get() {
        return new OptionSelectViewSubcomponentFactory(nowChatComponent);
      }
    };
    // Wraps the base URL so it can be passed as a Provider. retrofit() uses the plain baseUrl
    // field instead.
    this.baseUrlProvider = InstanceFactory.create(baseUrlParam);
    // Scoped: one AuthTokenRepo per component.
    this.authTokenRepoProvider = DoubleCheck.provider(AuthTokenRepo_Factory.create());
    this.getAuthorizationHeaderProvider = NetModule_Companion_GetAuthorizationHeaderFactory.create(authTokenRepoProvider);
    this.nowChatProvider = InstanceFactory.create(nowChatParam);
    // The cookie-manager module method receives the NowChat provider. Scoping makes it run once.
    this.getCookieManagerProvider = DoubleCheck.provider(ApplicationModule_GetCookieManagerFactory.create(nowChatProvider));
    this.provideSocketFactoryProvider = NetModule_Companion_ProvideSocketFactoryFactory.create(nowChatProvider);
    this.provideConnectionSpecProvider = NetModule_Companion_ProvideConnectionSpecFactory.create(nowChatProvider);
    // Seven inputs, several passed as providers rather than values, so each OkHttpClientProvider
    // can read the header, socket factory and connection specs when it uses them.
    this.okHttpClientProvider = OkHttpClientProvider_Factory.create(getAuthorizationHeaderProvider, nowChatProvider, authTokenRepoProvider, baseUrlProvider, getCookieManagerProvider, provideSocketFactoryProvider, provideConnectionSpecProvider);
    this.getOkHttpClientProvider = NetModule_Companion_GetOkHttpClientFactory.create(okHttpClientProvider);
    // Combines Moshi, the base-URL provider and the client provider. None of the three is scoped
    // at this level, so each Retrofit get() builds a new client.
    this.getRetrofitProvider = NetModule_Companion_GetRetrofitFactory.create(NetModule_Companion_GetMoshiFactory.create(), baseUrlProvider, getOkHttpClientProvider);
    this.getPlatformServiceProvider = NetModule_Companion_GetPlatformServiceFactory.create(getRetrofitProvider);
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseFactory.create(applicationProvider));
    // RandomUUIDProvider is an unscoped factory, but the DoubleCheck wrapper makes the device-id
    // module method run only once, so a second get() does not draw another UUID.
    this.provideDeviceIdProvider = DoubleCheck.provider(ApplicationModule_ProvideDeviceIdFactory.create(provideSharedPrefs$snowchat_android_sdk_blackberryMamReleaseProvider, RandomUUIDProvider_Factory.create()));
    this.provideClientTypeProvider = DoubleCheck.provider(ApplicationModule_ProvideClientTypeFactory.create(nowChatProvider));
    this.provideMessageJsonAdapterProvider = ChatServiceModule_ProvideMessageJsonAdapterFactory.create(NetModule_Companion_GetMoshiFactory.create());
    this.locationUtilsProvider = LocationUtils_Factory.create(applicationProvider);
    // Not scoped. Each get() builds a new PlatformRepo over a new PlatformService chain, together
    // with the scoped device id and client type.
    this.platformRepoProvider = PlatformRepo_Factory.create(getPlatformServiceProvider, provideDeviceIdProvider, provideClientTypeProvider, nowChatProvider, provideMessageJsonAdapterProvider, locationUtilsProvider);
    this.provideConnetivityManagerProvider = ApplicationModule_ProvideConnetivityManagerFactory.create(applicationProvider);
    // The Bayeux provider receives okHttpClientProvider itself, rather than a built client.
    this.bayeuxClientProvider = BayeuxClientProvider_Factory.create(NetModule_Companion_GetMoshiFactory.create(), baseUrlProvider, okHttpClientProvider, provideConnetivityManagerProvider, provideSocketFactoryProvider);
    this.provideApplicationContextProvider = ApplicationModule_ProvideApplicationContextFactory.create(applicationProvider);
    // The database is built from the application context and scoped. All DAO providers below
    // derive from this one provider.
    this.getChatRoomDatabaseProvider = DoubleCheck.provider(ChatRepoModule_GetChatRoomDatabaseFactory.create(provideApplicationContextProvider));
    this.provideSessionContextDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideSessionContextDaoFactory.create(getChatRoomDatabaseProvider));
    // Scoped AMB client over the unscoped Bayeux provider, so the Bayeux provider is built only
    // once, when the AMB client is first created.
    this.aMBClientProvider = DoubleCheck.provider(AMBClient_Factory.create(bayeuxClientProvider, nowChatProvider, provideSessionContextDaoProvider));
    this.provideConversationItemDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideConversationItemDaoFactory.create(getChatRoomDatabaseProvider));
    this.liveAgentMessageHandlerProvider = LiveAgentMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider);
    this.provideLiveAgentMessageHandlerProvider = ChatServiceModule_ProvideLiveAgentMessageHandlerFactory.create(liveAgentMessageHandlerProvider);
    this.providesAssetManagerProvider = ApplicationModule_ProvidesAssetManagerFactory.create(applicationProvider);
    // The template map provider receives the asset manager and the adapter as providers. Because
    // it is unscoped, every MessageIdentifier get() rebuilds the map.
    this.provideMessageTemplateMapProvider = ChatServiceModule_ProvideMessageTemplateMapFactory.create(providesAssetManagerProvider, provideMessageJsonAdapterProvider);
    this.messageIdentifierProvider = MessageIdentifier_Factory.create(provideMessageTemplateMapProvider);
    this.richControlHandlerProvider = RichControlHandler_Factory.create(provideConversationItemDaoProvider, messageIdentifierProvider, provideSessionContextDaoProvider);
    this.provideRichControlMessageHandlerProvider = ChatServiceModule_ProvideRichControlMessageHandlerFactory.create(richControlHandlerProvider);
    this.provideSessionInfoDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideSessionInfoDaoFactory.create(getChatRoomDatabaseProvider));
    this.provideSessionStartMessageProvider = ChatServiceModule_ProvideSessionStartMessageFactory.create(provideSessionInfoDaoProvider);
    // Session id and channel id are both unscoped derivations of the start information. The
    // handshakes and TopicCancel receive these providers themselves, so they can read the ids
    // after construction.
    this.provideSessionIdProvider = ChatServiceModule_ProvideSessionIdFactory.create(provideSessionStartMessageProvider);
    this.provideChannelIdProvider = NetModule_Companion_ProvideChannelIdFactory.create(provideSessionStartMessageProvider);
    // TopicCancel takes the ids as providers, together with the scoped AMB client and the scoped
    // session DAO.
    this.topicCancelProvider = TopicCancel_Factory.create(provideSessionContextDaoProvider, provideSessionIdProvider, aMBClientProvider, provideChannelIdProvider);
    this.provideResourcesProvider = ApplicationModule_ProvideResourcesFactory.create(provideApplicationContextProvider);
    // Placeholder for a dependency cycle; the real provider is set further below.
    this.chatServiceProvider = new DelegateFactory<>();
    // Both handshakes take the empty ChatService placeholder. This works because a factory's
    // create() only stores the providers. A get() on the placeholder before setDelegate further
    // down would throw IllegalStateException.
    this.startLiveAgentHandshakeProvider = StartLiveAgentHandshake_Factory.create(provideResourcesProvider, aMBClientProvider, provideChannelIdProvider, provideSessionIdProvider, provideSessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
    this.endLiveAgentHandshakeProvider = EndLiveAgentHandshake_Factory.create(aMBClientProvider, provideChannelIdProvider, provideSessionIdProvider, provideSessionContextDaoProvider, chatServiceProvider, messageIdentifierProvider);
    this.provideConversationDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideConversationDaoFactory.create(getChatRoomDatabaseProvider));
    this.conversationRepositoryProvider = ConversationRepository_Factory.create(provideSessionContextDaoProvider, provideConversationDaoProvider);
    // Locale and timezone come from unscoped module factories, so each new DateFormatUtils asks
    // for them again.
    this.dateFormatUtilsProvider = DateFormatUtils_Factory.create(ApplicationModule_ProvideLocaleFactory.create(), ApplicationModule_ProvideDeviceTimezoneFactory.create());
    this.provideChatAgentStateRepositoryProvider = DoubleCheck.provider(ChatServiceModule_ProvideChatAgentStateRepositoryFactory.create());
    // Combines the identifier, Moshi, date formatting, session context and agent state. It is not
    // scoped and is shared by the history transformer and the sync service.
    this.messageDataToConversationItemTransformerProvider = MessageDataToConversationItemTransformer_Factory.create(messageIdentifierProvider, NetModule_Companion_GetMoshiFactory.create(), dateFormatUtilsProvider, provideSessionContextDaoProvider, provideChatAgentStateRepositoryProvider);
    this.conversationHistoryTransformerProvider = ConversationHistoryTransformer_Factory.create(messageIdentifierProvider, messageDataToConversationItemTransformerProvider);
    // Scoped. Its conversation repository and history transformer are unscoped, but they are built
    // only once, together with it.
    this.chatRepoImplProvider = DoubleCheck.provider(ChatRepoImpl_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, provideConversationDaoProvider, provideSessionInfoDaoProvider, baseUrlProvider, conversationRepositoryProvider, conversationHistoryTransformerProvider));
    this.bindChatRepoProvider = ApplicationModule_BindChatRepoFactory.create(chatRepoImplProvider);
    // The starter depends on both handshakes, which depend on the ChatService placeholder.
    // ChatService in turn depends on this starter, and that is the cycle the placeholder breaks.
    this.systemTopicStarterProvider = SystemTopicStarter_Factory.create(provideSessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, endLiveAgentHandshakeProvider, bindChatRepoProvider);
    this.systemErrorHandlerProvider = SystemErrorHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider);
    this.provideSystemErrorHandlerProvider = ChatServiceModule_ProvideSystemErrorHandlerFactory.create(systemErrorHandlerProvider);
    this.setTopActionHandlerProvider = SetTopActionHandler_Factory.create(provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create());
    this.provideSetTopActionHandlerProvider = ChatServiceModule_ProvideSetTopActionHandlerFactory.create(setTopActionHandlerProvider);
    this.unknownRichControlHandlerProvider = UnknownRichControlHandler_Factory.create(provideSessionContextDaoProvider, systemTopicStarterProvider);
    this.provideUnknownRichControlHandlerProvider = ChatServiceModule_ProvideUnknownRichControlHandlerFactory.create(unknownRichControlHandlerProvider);
    // The AMB acknowledgement handler has no dependencies, so its factory is passed in directly.
    this.provideAMBReflectMessageHandlerProvider = ChatServiceModule_ProvideAMBReflectMessageHandlerFactory.create(AMBAckHandler_Factory.create());
    this.actionMessageHandlerProvider = DoubleCheck.provider(ActionMessageHandler_Factory.create(provideConversationItemDaoProvider, provideSessionContextDaoProvider, NetModule_Companion_GetMoshiFactory.create(), provideChatAgentStateRepositoryProvider));
    this.provideActionMessageHandlerProvider = ChatServiceModule_ProvideActionMessageHandlerFactory.create(actionMessageHandlerProvider);
    // builder(7, 0) means seven single-element providers and no collection providers. The result
    // is a Set, so the order of addProvider calls gives no order among the handlers.
    this.setOfIncomingMessageHandlerProvider = SetFactory.<IncomingMessageHandler>builder(7, 0).addProvider(provideLiveAgentMessageHandlerProvider).addProvider(provideRichControlMessageHandlerProvider).addProvider(provideSystemErrorHandlerProvider).addProvider(provideSetTopActionHandlerProvider).addProvider(provideUnknownRichControlHandlerProvider).addProvider(provideAMBReflectMessageHandlerProvider).addProvider(provideActionMessageHandlerProvider).build();
    // The dispatcher factory takes the set provider. Each dispatcher get() therefore asks for a
    // new set, and with it new unscoped handlers.
    this.incomingMessageDispatcherProvider = IncomingMessageDispatcher_Factory.create(setOfIncomingMessageHandlerProvider, messageIdentifierProvider, provideSessionContextDaoProvider);
    this.provideBrandingSettingsDaoProvider = DoubleCheck.provider(ChatRepoModule_ProvideBrandingSettingsDaoFactory.create(getChatRoomDatabaseProvider));
    this.provideBrandingSettingsProvider = ChatServiceModule_ProvideBrandingSettingsFactory.create(provideBrandingSettingsDaoProvider);
    this.provideCustomThemeColorsProvider = ApplicationModule_ProvideCustomThemeColorsFactory.create(nowChatProvider);
    this.colorHelperProvider = ColorHelper_Factory.create(ColorResolver_Factory.create());
    // ThemingManager combines server branding, custom theme colors from NowChat, the application
    // context and a color helper. Because it is scoped, these inputs are read once.
    this.themingManagerProvider = DoubleCheck.provider(ThemingManager_Factory.create(provideBrandingSettingsProvider, provideCustomThemeColorsProvider, provideApplicationContextProvider, colorHelperProvider));
    // Scoped. Its own inputs include the scoped AMB client and the scoped ThemingManager.
    this.contactSupportManagerProvider = DoubleCheck.provider(ContactSupportManager_Factory.create(provideSessionInfoDaoProvider, aMBClientProvider, themingManagerProvider, provideResourcesProvider, provideApplicationContextProvider));
    this.disableServerBrandingProvider = InstanceFactory.create(disableServerBrandingParam);
    // Placeholder for a dependency cycle; the real provider is set further below.
    this.unreadMessageCountPollerProvider = new DelegateFactory<>();
    // AuthManager is built around the poller placeholder. A get() on that placeholder before the
    // setDelegate below would throw.
    this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(authTokenRepoProvider, unreadMessageCountPollerProvider));
    // This closes the poller cycle: the poller needs this repository, the repository needs
    // AuthManager, and AuthManager needs the poller.
    this.unreadMessageCountRepoProvider = UnreadMessageCountRepo_Factory.create(getPlatformServiceProvider, authManagerProvider, nowChatProvider);
    // This fills the placeholder created above. It must run exactly once, because DelegateFactory
    // rejects a second setDelegate. It must also run before anything calls get() on the poller
    // provider. Scoped, so NowChat, AuthManager and MessageSyncService share the one poller.
    DelegateFactory.setDelegate(unreadMessageCountPollerProvider, DoubleCheck.provider(UnreadMessageCountPoller_Factory.create(unreadMessageCountRepoProvider, ChatServiceModule_ProvideMainThreadHandlerFactory.create())));
    // The sync service takes the poller provider. By this line its delegate is set.
    this.messageSyncServiceProvider = MessageSyncService_Factory.create(provideSessionInfoDaoProvider, provideSessionContextDaoProvider, getPlatformServiceProvider, messageDataToConversationItemTransformerProvider, bindChatRepoProvider, nowChatProvider, unreadMessageCountPollerProvider);
    // Fills the ChatService placeholder once every input above exists. The handshakes, the starter
    // and the network handler all resolve through the same DelegateFactory and reach this one
    // scoped service afterwards.
    DelegateFactory.setDelegate(chatServiceProvider, DoubleCheck.provider(ChatService_Factory.create(platformRepoProvider, aMBClientProvider, incomingMessageDispatcherProvider, provideSessionInfoDaoProvider, provideBrandingSettingsDaoProvider, provideSessionContextDaoProvider, provideChannelIdProvider, systemTopicStarterProvider, contactSupportManagerProvider, disableServerBrandingProvider, bindChatRepoProvider, messageSyncServiceProvider)));
    this.networkChangeNotifierProvider = NetworkChangeNotifier_Factory.create(provideApplicationContextProvider);
    // Receives the ChatService DelegateFactory, which is already filled here, so its get() reaches
    // the real service.
    this.networkChangeHandlerProvider = DoubleCheck.provider(NetworkChangeHandler_Factory.create(networkChangeNotifierProvider, provideSessionContextDaoProvider, chatServiceProvider));
    this.providePicassoCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidePicassoCacheFactory.create(applicationProvider));
    // Picasso captures the client provider. Because Picasso is scoped, only its first get() builds
    // a client.
    this.provideConfiguredPicassoProvider = DoubleCheck.provider(NetModule_Companion_ProvideConfiguredPicassoFactory.create(provideApplicationContextProvider, getOkHttpClientProvider, providePicassoCacheProvider));
    // Not scoped: the consumer account id is derived from the start information on each get().
    this.provideConsumerAccountIdProvider = ChatServiceModule_ProvideConsumerAccountIdFactory.create(provideSessionStartMessageProvider);
    this.topicRepoImplProvider = TopicRepoImpl_Factory.create(getPlatformServiceProvider, provideConsumerAccountIdProvider, provideDeviceIdProvider, nowChatProvider);
    this.bindTopicRepoProvider = ApplicationModule_BindTopicRepoFactory.create(topicRepoImplProvider);
    this.provideResConfigurationProvider = ApplicationModule_ProvideResConfigurationFactory.create(provideResourcesProvider);
    this.provideSpeechRecognizerProvider = ApplicationModule_ProvideSpeechRecognizerFactory.create(provideApplicationContextProvider);
    // Scoped, unlike most other application-derived providers here, so MediaUploader instances
    // share one ContentResolver.
    this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationProvider));
  }

  @Override
  public void inject(NowChat nowChat) {
    injectNowChat(nowChat);
  }

  @Override
  public Application provideApplication() {
    return application;
  }

  @Override
  public NowChatLogging provideLogger() {
    return logger;
  }

  /**
   * The private helpers below build values directly rather than through the unscoped providers.
   * Each call makes new objects, while scoped dependencies come from the shared providers' get().
   */
  private AssetManager assetManager() {
    return ApplicationModule_ProvidesAssetManagerFactory.providesAssetManager(application);
  }

  /**
   * Wraps the scoped ChatRepoImpl, so every call returns a binding over the same repository.
   */
  private ChatRepo chatRepo() {
    return ApplicationModule_BindChatRepoFactory.bindChatRepo(chatRepoImplProvider.get());
  }

  /**
   * Each call builds a new DispatchingAndroidInjector over the three root entries. The empty map
   * is the string-keyed variant, which this component does not use.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * The keys are the only types this level can inject. A type with no key makes
   * DispatchingAndroidInjector.inject throw IllegalArgumentException. The raw Provider casts
   * bridge the specific factory types to AndroidInjector.Factory<?>.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3).put(ChatActivity.class, (Provider) chatActivitySubcomponentFactoryProvider).put(PermissionsActivity.class, (Provider) permissionsActivitySubcomponentFactoryProvider).put(OptionSelectView.class, (Provider) optionSelectViewSubcomponentFactoryProvider).build();
  }

  /**
   * Constructs the handshake with no arguments, then member-injects its six Handshake fields.
   */
  private EndLiveAgentHandshake endLiveAgentHandshake() {
    return injectEndLiveAgentHandshake(EndLiveAgentHandshake_Factory.newInstance());
  }

  /**
   * Ids and ChatService are injected as providers, so the handshake reads them at use time. The
   * AMB client and session DAO are the scoped instances, and the identifier is newly built.
   */
  private EndLiveAgentHandshake injectEndLiveAgentHandshake(EndLiveAgentHandshake instance) {
    Handshake_MembersInjector.injectAmbClient(instance, aMBClientProvider.get());
    Handshake_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
    Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifier());
    return instance;
  }

  /**
   * ChatService, AuthManager and NetworkChangeHandler are wrapped in DoubleCheck.lazy, so
   * injecting those three fields does not create them. The database, Moshi, sync monitor and
   * poller, however, are resolved immediately.
   */
  private NowChat injectNowChat(NowChat instance) {
    NowChat_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    // The Lazy wraps the DelegateFactory. Its first get() creates or fetches the scoped service,
    // and later get() calls return the cached result.
    NowChat_MembersInjector.injectChatService(instance, DoubleCheck.lazy(chatServiceProvider));
    NowChat_MembersInjector.injectAuthManager(instance, DoubleCheck.lazy(authManagerProvider));
    NowChat_MembersInjector.injectNetworkChangeHandler(instance, DoubleCheck.lazy(networkChangeHandlerProvider));
    // The scoped database is created here if nothing has asked for it yet.
    NowChat_MembersInjector.injectChatDatabase(instance, getChatRoomDatabaseProvider.get());
    NowChat_MembersInjector.injectMoshi(instance, NetModule_Companion_GetMoshiFactory.getMoshi());
    // messageSyncMonitor() calls chatServiceProvider.get(), so ChatService is built during this
    // injection even though the field above is lazy.
    NowChat_MembersInjector.injectMessageSyncMonitor(instance, messageSyncMonitor());
    // An eager get() on the poller delegate. It works because initialize filled that delegate
    // inside the constructor.
    NowChat_MembersInjector.injectUnreadMessageCountPoller(instance, unreadMessageCountPollerProvider.get());
    return instance;
  }

  private StartLiveAgentHandshake injectStartLiveAgentHandshake(StartLiveAgentHandshake instance) {
    Handshake_MembersInjector.injectAmbClient(instance, aMBClientProvider.get());
    Handshake_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
    Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifier());
    return instance;
  }

  /**
   * Same member set as the factory path: the session id and channel id stay providers, and the DAO
   * and AMB client are resolved now.
   */
  private TopicCancel injectTopicCancel(TopicCancel instance) {
    TopicCancel_MembersInjector.injectSessionContextDao(instance, provideSessionContextDaoProvider.get());
    TopicCancel_MembersInjector.injectSessionIdProvider(instance, provideSessionIdProvider);
    TopicCancel_MembersInjector.injectAmbClient(instance, aMBClientProvider.get());
    TopicCancel_MembersInjector.injectChannelIdProvider(instance, provideChannelIdProvider);
    return instance;
  }

  private JsonAdapter<Map<String, Object>> jsonAdapterOfMapOfStringAndObject() {
    // Builds the map adapter from Moshi on every call.
    return ChatServiceModule_ProvideMessageJsonAdapterFactory.provideMessageJsonAdapter(NetModule_Companion_GetMoshiFactory.getMoshi());
  }

  private List<ConnectionSpec> listOfConnectionSpec() {
    // Passes the NowChat provider itself to the module method, not a NowChat instance.
    return NetModule.Companion.provideConnectionSpec(nowChatProvider);
  }

  private Map<MessageType, Map<String, Object>> mapOfMessageTypeAndMapOfStringAndObject() {
    // Rebuilt on every call from a new asset manager and adapter, and reached each time a
    // handshake is made through the helper path.
    return ChatServiceModule_ProvideMessageTemplateMapFactory.provideMessageTemplateMap(assetManager(), jsonAdapterOfMapOfStringAndObject());
  }

  private MessageIdentifier messageIdentifier() {
    // A new identifier, and so a rebuilt template map, on every call.
    return new MessageIdentifier(mapOfMessageTypeAndMapOfStringAndObject());
  }

  private MessageSyncMonitor messageSyncMonitor() {
    // Each call wraps the scoped ChatService in a new monitor, so NowChat and each
    // ConversationAdapter hold separate monitors over the same service.
    return new MessageSyncMonitor(chatServiceProvider.get());
  }

  private Context namedContext() {
    return ApplicationModule_ProvideApplicationContextFactory.provideApplicationContext(application);
  }

  private OkHttpClient okHttpClient() {
    // Each call builds a new client from a new OkHttpClientProvider.
    return NetModule_Companion_GetOkHttpClientFactory.getOkHttpClient(okHttpClientProvider());
  }

  private OkHttpClientProvider okHttpClientProvider() {
    // The token repo and cookie manager are the scoped instances. The lazy wrappers keep NowChat
    // and the socket factory unresolved until the provider asks for them.
    return new OkHttpClientProvider(getAuthorizationHeaderProvider, DoubleCheck.lazy(nowChatProvider), authTokenRepoProvider.get(), baseUrlProvider, getCookieManagerProvider.get(), DoubleCheck.lazy(provideSocketFactoryProvider), listOfConnectionSpec());
  }

  private PlatformService platformService() {
    // A new Retrofit, and with it a new OkHttp client, on every call.
    return NetModule_Companion_GetPlatformServiceFactory.getPlatformService(retrofit());
  }

  private Resources resources() {
    return ApplicationModule_ProvideResourcesFactory.provideResources(namedContext());
  }

  private Retrofit retrofit() {
    // Uses the plain baseUrl field rather than baseUrlProvider.
    return NetModule_Companion_GetRetrofitFactory.getRetrofit(NetModule_Companion_GetMoshiFactory.getMoshi(), baseUrl, okHttpClient());
  }

  private StartLiveAgentHandshake startLiveAgentHandshake() {
    // Resources go through the constructor, and the Handshake members are filled after
    // construction.
    return injectStartLiveAgentHandshake(StartLiveAgentHandshake_Factory.newInstance(resources()));
  }

  private SystemTopicStarter systemTopicStarter() {
    // Each call builds a new starter with a new TopicCancel, new handshakes and a new identifier
    // inside them, while the session DAO and the repository are shared.
    return new SystemTopicStarter(provideSessionContextDaoProvider.get(), topicCancel(), startLiveAgentHandshake(), endLiveAgentHandshake(), chatRepo());
  }

  private TopicCancel topicCancel() {
    return injectTopicCancel(TopicCancel_Factory.newInstance());
  }

  /**
   * Creates a new subcomponent for each ChatActivity. Nothing is cached across activities here, so
   * activity-level state such as the orientation manager starts fresh each time.
   */
  private static final class ChatActivitySubcomponentFactory implements ActivityBuilder_BindChatActivity.ChatActivitySubcomponent.Factory {
    private final DaggerNowChatComponent nowChatComponent;

    private ChatActivitySubcomponentFactory(DaggerNowChatComponent nowChatComponent) {
      this.nowChatComponent = nowChatComponent;
    }

    @Override
    public ActivityBuilder_BindChatActivity.ChatActivitySubcomponent create(ChatActivity activity) {
      // A null activity throws here, before any wiring happens.
      Preconditions.checkNotNull(activity);
      return new ChatActivitySubcomponentImpl(nowChatComponent, activity);
    }
  }

  /**
   * Activity-level graph. It reads root providers through nowChatComponent and adds the
   * message-type transformers, view-model wiring, UI interaction and nine fragment subcomponent
   * factories. Only the orientation manager is cached in this subcomponent; everything else is
   * built anew on each get().
   */
  private static final class ChatActivitySubcomponentImpl implements ActivityBuilder_BindChatActivity.ChatActivitySubcomponent {
    private final DaggerNowChatComponent nowChatComponent;

    private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl = this;

    private Provider<ChatActivity> activityProvider;

    private Provider<ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent.Factory> datePickerFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent.Factory> timePickerFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory> largeImagePreviewDialogFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent.Factory> contactSupportDialogFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory> errorDialogFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent.Factory> endConversationWarningDialogFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory> categoryTopicPickerDialogFragmentSubcomponentFactoryProvider;

    private Provider<ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory> topicPickerDialogFragmentSubcomponentFactoryProvider;

    private Provider<UrlUtils> urlUtilsProvider;

    private Provider<TopicPickerTransformer> topicPickerTransformerProvider;

    private Provider<BooleanTransformer> booleanTransformerProvider;

    private Provider<CustomTransformer> customTransformerProvider;

    private Provider<SingleListPickerTransformer> singleListPickerTransformerProvider;

    private Provider<TextInputTransformer> textInputTransformerProvider;

    private Provider<SystemErrorTransformer> systemErrorTransformerProvider;

    private Provider<MultiSelectTransformer> multiSelectTransformerProvider;

    private Provider<MultiPartTransformer> multiPartTransformerProvider;

    private Provider<DateTimeTransformer> dateTimeTransformerProvider;

    private Provider<FileUploadTransformer> fileUploadTransformerProvider;

    private Provider<ImageOutputTransformer> imageOutputTransformerProvider;

    private Provider<TableOutputTransformer> tableOutputTransformerProvider;

    private Provider<SystemActionMessageTransformer> systemActionMessageTransformerProvider;

    private Provider<SeparatorTransformer> separatorTransformerProvider;

    private Provider<Map<MessageType, ItemTransformer>> mapOfMessageTypeAndItemTransformerProvider;

    private Provider<DisplayOrientationProvider> providesOrientationManagerProvider;

    private Provider<UnreadMessageHelper> unreadMessageHelperProvider;

    private Provider<ViewModelTransformer> viewModelTransformerProvider;

    private Provider<ConversationHistory> conversationHistoryProvider;

    private Provider<ViewModelDelayQueue> viewModelDelayQueueProvider;

    private Provider<ChatMessagePublisher> chatMessagePublisherProvider;

    private Provider<MediaUploader> mediaUploaderProvider;

    private Provider<FragmentManager> provideFragmentManagerProvider;

    private Provider<UIInteractionHandler> uIInteractionHandlerProvider;

    private Provider<InitialLoadingTracker> initialLoadingTrackerProvider;

    private Provider<SessionStateUIHandler> sessionStateUIHandlerProvider;

    private Provider<ChatAndroidViewModel> chatAndroidViewModelProvider;

    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * The activity being injected. It is used directly for the fragment manager and handed to the
     * chat fragment and the contact-support dialog.
     */
    private final ChatActivity activity;

    private ChatActivitySubcomponentImpl(DaggerNowChatComponent nowChatComponent, ChatActivity activityParam) {
      this.nowChatComponent = nowChatComponent;
      this.activity = activityParam;
      initialize(activityParam);
    }

    private ChatMessagePublisher chatMessagePublisher() {
      // Built directly: a new PlatformService chain, the bound ChatRepo, and the channel and
      // session ids as providers.
      return new ChatMessagePublisher(nowChatComponent.platformService(), NetModule_Companion_GetMoshiFactory.getMoshi(), nowChatComponent.chatRepo(), nowChatComponent.provideChannelIdProvider, nowChatComponent.provideSessionIdProvider);
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Each call builds a new injector over this level's map, which the activity and dialog
      // fragments use for their children.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Twelve keys. The first three reuse the root factory providers, so a ChatActivity reached
      // through this map still gets a new ChatActivity subcomponent from the root.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
          .put(ChatActivity.class, (Provider) nowChatComponent.chatActivitySubcomponentFactoryProvider)
          .put(PermissionsActivity.class, (Provider) nowChatComponent.permissionsActivitySubcomponentFactoryProvider)
          .put(OptionSelectView.class, (Provider) nowChatComponent.optionSelectViewSubcomponentFactoryProvider)
          .put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider)
          .put(DatePickerFragment.class, (Provider) datePickerFragmentSubcomponentFactoryProvider)
          .put(TimePickerFragment.class, (Provider) timePickerFragmentSubcomponentFactoryProvider)
          .put(LargeImagePreviewDialogFragment.class, (Provider) largeImagePreviewDialogFragmentSubcomponentFactoryProvider)
          .put(ContactSupportDialogFragment.class, (Provider) contactSupportDialogFragmentSubcomponentFactoryProvider)
          .put(ErrorDialogFragment.class, (Provider) errorDialogFragmentSubcomponentFactoryProvider)
          .put(EndConversationWarningDialogFragment.class, (Provider) endConversationWarningDialogFragmentSubcomponentFactoryProvider)
          .put(CategoryTopicPickerDialogFragment.class, (Provider) categoryTopicPickerDialogFragmentSubcomponentFactoryProvider)
          .put(TopicPickerDialogFragment.class, (Provider) topicPickerDialogFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Wires the activity-level providers. Fragment factory providers come first, then the
     * transformers, the transformer map and the view-model chain, because each create() captures
     * whatever a field holds at that moment.
     */
    private void initialize(final ChatActivity activityParam) {
      // Each get() returns a new factory bound to this activity subcomponent, so every fragment
      // subcomponent sees this activity's providers.
      this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory get() {
          return new ChatFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.datePickerFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent.Factory get() {
          return new DatePickerFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.timePickerFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent.Factory get() {
          return new TimePickerFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.largeImagePreviewDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory get() {
          return new LargeImagePreviewDialogFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.contactSupportDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent.Factory get() {
          return new ContactSupportDialogFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.errorDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory get() {
          return new ErrorDialogFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.endConversationWarningDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent.Factory get() {
          return new EndConversationWarningDialogFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.categoryTopicPickerDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory get() {
          return new CategoryTopicPickerDialogFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      this.topicPickerDialogFragmentSubcomponentFactoryProvider = new Provider<ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory>() {
        @Override
        public ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory get() {
          return new TopicPickerDialogFragmentSubcomponentFactory(nowChatComponent, chatActivitySubcomponentImpl);
        }
      };
      // The transformers are unscoped. Most take Resources and Moshi, and several take only
      // Resources.
      this.topicPickerTransformerProvider = TopicPickerTransformer_Factory.create(nowChatComponent.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.booleanTransformerProvider = BooleanTransformer_Factory.create(nowChatComponent.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.customTransformerProvider = CustomTransformer_Factory.create(nowChatComponent.provideResourcesProvider);
      // Assigned before the single-list-picker transformer, which is the first line that passes
      // it. LinkLauncher and ImageLoader reuse it later.
      this.urlUtilsProvider = UrlUtils_Factory.create(nowChatComponent.baseUrlProvider);
      this.singleListPickerTransformerProvider = SingleListPickerTransformer_Factory.create(nowChatComponent.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create(), urlUtilsProvider);
      this.textInputTransformerProvider = TextInputTransformer_Factory.create(nowChatComponent.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.systemErrorTransformerProvider = SystemErrorTransformer_Factory.create(nowChatComponent.provideResourcesProvider);
      this.multiSelectTransformerProvider = MultiSelectTransformer_Factory.create(nowChatComponent.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      // The multi-part transformer needs the transformer map it is itself part of.
      this.mapOfMessageTypeAndItemTransformerProvider = new DelegateFactory<>();
      // Receives the map placeholder. A get() on the map before the setDelegate below would throw
      // IllegalStateException.
      this.multiPartTransformerProvider = MultiPartTransformer_Factory.create(mapOfMessageTypeAndItemTransformerProvider, nowChatComponent.provideResourcesProvider);
      this.dateTimeTransformerProvider = DateTimeTransformer_Factory.create(nowChatComponent.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.fileUploadTransformerProvider = FileUploadTransformer_Factory.create(nowChatComponent.provideResourcesProvider, NetModule_Companion_GetMoshiFactory.create());
      this.imageOutputTransformerProvider = ImageOutputTransformer_Factory.create(nowChatComponent.provideResourcesProvider);
      this.tableOutputTransformerProvider = TableOutputTransformer_Factory.create(nowChatComponent.provideResourcesProvider);
      this.systemActionMessageTransformerProvider = SystemActionMessageTransformer_Factory.create(nowChatComponent.provideResourcesProvider);
      this.separatorTransformerProvider = SeparatorTransformer_Factory.create(nowChatComponent.provideResourcesProvider);
      // Twenty-one keys. The date, date-time and time picker types share one transformer provider,
      // which is not scoped, so each key's get() still creates its own transformer. A message type
      // with no key has no transformer in this map. The map holds transformers (its users read
      // Map<MessageType, ItemTransformer>), so it is a MapFactory.
      DelegateFactory.setDelegate(mapOfMessageTypeAndItemTransformerProvider,
          MapFactory.<MessageType, ItemTransformer>builder(21).put(MessageType.TOPIC_PICKER_MESSAGE, (Provider) topicPickerTransformerProvider)
          .put(MessageType.BOOLEAN_CONTROL_MESSAGE, (Provider) booleanTransformerProvider)
          .put(MessageType.CUSTOM_CONTROL_MESSAGE, (Provider) customTransformerProvider)
          .put(MessageType.SINGLE_LIST_PICKER_CONTROL_MESSAGE, (Provider) singleListPickerTransformerProvider)
          .put(MessageType.INPUT_TEXT_CONTROL_MESSAGE, (Provider) textInputTransformerProvider)
          .put(MessageType.SYSTEM_ERROR_CONTROL_MESSAGE, (Provider) systemErrorTransformerProvider)
          .put(MessageType.MULTI_SELECT_CONTROL_MESSAGE, (Provider) multiSelectTransformerProvider)
          .put(MessageType.MULTI_PART_CONTROL_MESSAGE, (Provider) multiPartTransformerProvider)
          .put(MessageType.DATE_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider)
          .put(MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider)
          .put(MessageType.TIME_PICKER_CONTROL_MESSAGE, (Provider) dateTimeTransformerProvider)
          .put(MessageType.FILE_UPLOAD_CONTROL_MESSAGE, (Provider) fileUploadTransformerProvider)
          .put(MessageType.IMAGE_OUTPUT_CONTROL_MESSAGE, (Provider) imageOutputTransformerProvider)
          .put(MessageType.OUTPUT_TEXT_CONTROL_MESSAGE, (Provider) OutputTextTransformer_Factory.create())
          .put(MessageType.LINK_CONTROL_MESSAGE, (Provider) LinkTransformer_Factory.create())
          .put(MessageType.GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE, (Provider) MultiLinkTransformer_Factory.create())
          .put(MessageType.OUTPUT_HTML_CONTROL_MESSAGE, (Provider) HtmlTransformer_Factory.create())
          .put(MessageType.OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE, (Provider) UnfurlingCardTransformer_Factory.create())
          .put(MessageType.OUTPUT_TABLE_CONTROL_MESSAGE, (Provider) tableOutputTransformerProvider)
          .put(MessageType.SYSTEM, (Provider) systemActionMessageTransformerProvider)
          .put(MessageType.SEPARATOR, (Provider) separatorTransformerProvider)
          .build());
      // SingleCheck caches the orientation manager within this subcomponent, but without locking,
      // so concurrent first calls may run the factory more than once.
      this.providesOrientationManagerProvider = SingleCheck.provider(ApplicationModule_ProvidesOrientationManagerFactory.create(nowChatComponent.provideResConfigurationProvider));
      // The helper shares the per-activity orientation manager and reads the scoped session-info
      // DAO.
      this.unreadMessageHelperProvider = UnreadMessageHelper_Factory.create(nowChatComponent.provideSessionInfoDaoProvider, providesOrientationManagerProvider);
      // Receives the transformer map provider, and every get() of that map builds new
      // transformers. It also holds the shared ActionMessageHandler.
      this.viewModelTransformerProvider = ViewModelTransformer_Factory.create(nowChatComponent.provideSessionInfoDaoProvider, nowChatComponent.provideSessionContextDaoProvider, nowChatComponent.provideResourcesProvider, mapOfMessageTypeAndItemTransformerProvider, unreadMessageHelperProvider, nowChatComponent.actionMessageHandlerProvider);
      this.conversationHistoryProvider = ConversationHistory_Factory.create(nowChatComponent.getPlatformServiceProvider, nowChatComponent.provideConsumerAccountIdProvider, nowChatComponent.provideSessionContextDaoProvider, nowChatComponent.conversationHistoryTransformerProvider, nowChatComponent.bindChatRepoProvider, nowChatComponent.nowChatProvider, nowChatComponent.conversationRepositoryProvider);
      // The delay queue pairs the shared ChatRepo with a new ViewModelTransformer and the session
      // DAO.
      this.viewModelDelayQueueProvider = ViewModelDelayQueue_Factory.create(nowChatComponent.bindChatRepoProvider, viewModelTransformerProvider, nowChatComponent.provideSessionContextDaoProvider);
      this.chatMessagePublisherProvider = ChatMessagePublisher_Factory.create(nowChatComponent.getPlatformServiceProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponent.bindChatRepoProvider, nowChatComponent.provideChannelIdProvider, nowChatComponent.provideSessionIdProvider);
      this.mediaUploaderProvider = MediaUploader_Factory.create(nowChatComponent.getOkHttpClientProvider, nowChatComponent.provideContentResolverProvider, NetModule_Companion_GetMoshiFactory.create(), nowChatComponent.baseUrlProvider, nowChatComponent.nowChatProvider);
      this.activityProvider = InstanceFactory.create(activityParam);
      // The raw cast widens Provider<ChatActivity> to the type the fragment-manager factory
      // expects.
      this.provideFragmentManagerProvider = ChatActivityModule_ProvideFragmentManagerFactory.create((Provider) activityProvider);
      // Not scoped. Each get() builds a new handler, and every inline control receives this
      // provider, so the controls and the view model do not share a handler instance. Shared state
      // lives in the scoped repo, DAO and ChatService.
      this.uIInteractionHandlerProvider = UIInteractionHandler_Factory.create(nowChatComponent.bindChatRepoProvider, NetModule_Companion_GetMoshiFactory.create(), chatMessagePublisherProvider, nowChatComponent.provideSessionContextDaoProvider, mediaUploaderProvider, nowChatComponent.systemTopicStarterProvider, RandomUUIDProvider_Factory.create(), nowChatComponent.chatServiceProvider, provideFragmentManagerProvider);
      this.initialLoadingTrackerProvider = InitialLoadingTracker_Factory.create(nowChatComponent.provideSessionContextDaoProvider);
      // The debug flag comes from an unscoped module factory with no inputs.
      this.sessionStateUIHandlerProvider = SessionStateUIHandler_Factory.create(nowChatComponent.provideSessionContextDaoProvider, initialLoadingTrackerProvider, nowChatComponent.provideResourcesProvider, ApplicationModule_ProvideIsDebugFlagFactory.create());
      // Sixteen inputs mixing root and activity providers. Because it is unscoped, each get()
      // builds a new ChatAndroidViewModel.
      this.chatAndroidViewModelProvider = ChatAndroidViewModel_Factory.create(nowChatComponent.bindChatRepoProvider, nowChatComponent.bindTopicRepoProvider, viewModelTransformerProvider, nowChatComponent.provideSessionContextDaoProvider, nowChatComponent.nowChatProvider, conversationHistoryProvider, viewModelDelayQueueProvider, nowChatComponent.provideSpeechRecognizerProvider, nowChatComponent.chatServiceProvider, uIInteractionHandlerProvider, nowChatComponent.contactSupportManagerProvider, nowChatComponent.provideChatAgentStateRepositoryProvider, nowChatComponent.actionMessageHandlerProvider, nowChatComponent.provideSessionInfoDaoProvider, nowChatComponent.networkChangeHandlerProvider, sessionStateUIHandlerProvider);
      // Not scoped. It pairs the scoped Picasso with a new UrlUtils for each loader.
      this.imageLoaderProvider = ImageLoader_Factory.create(nowChatComponent.provideConfiguredPicassoProvider, urlUtilsProvider);
    }

    /**
     * The ImageLoader, ViewModelFactory and UIInteractionHandler come from helper methods and are
     * new objects. ThemingManager and ContactSupportManager are the shared scoped ones, and
     * NowChat is the builder's instance.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      ChatActivity_MembersInjector.injectImageLoader(instance, imageLoader());
      ChatActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      ChatActivity_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
      ChatActivity_MembersInjector.injectNowChat(instance, nowChatComponent.nowChat);
      ChatActivity_MembersInjector.injectUiInteractionHandler(instance, uIInteractionHandler());
      ChatActivity_MembersInjector.injectContactSupportManager(instance, nowChatComponent.contactSupportManagerProvider.get());
      return instance;
    }

    private ImageLoader imageLoader() {
      return new ImageLoader(nowChatComponent.provideConfiguredPicassoProvider.get(), urlUtils());
    }

    private UrlUtils urlUtils() {
      // UrlUtils takes the base-URL provider, not the string.
      return new UrlUtils(nowChatComponent.baseUrlProvider);
    }

    private FragmentManager fragmentManager() {
      // Takes the fragment manager from the stored activity through the module method.
      return ChatActivityModule_ProvideFragmentManagerFactory.provideFragmentManager(activity);
    }

    private MediaUploader mediaUploader() {
      // Uses the NowChat field and the scoped ContentResolver. The OkHttp client is passed as a
      // provider.
      return new MediaUploader(nowChatComponent.getOkHttpClientProvider, nowChatComponent.provideContentResolverProvider.get(), NetModule_Companion_GetMoshiFactory.getMoshi(), nowChatComponent.baseUrlProvider, nowChatComponent.nowChat);
    }

    private UIInteractionHandler uIInteractionHandler() {
      // A new handler per call, with a new publisher, uploader, starter and UUID provider. Only
      // ChatService, the session DAO and ChatRepo are shared with the rest of the graph.
      return new UIInteractionHandler(nowChatComponent.chatRepo(), NetModule_Companion_GetMoshiFactory.getMoshi(), chatMessagePublisher(), nowChatComponent.provideSessionContextDaoProvider.get(), mediaUploader(), nowChatComponent.systemTopicStarter(), new RandomUUIDProvider(), nowChatComponent.chatServiceProvider.get(), fragmentManager());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // Holds a single key, ChatAndroidViewModel. Any other ViewModel class finds no provider in
      // this map.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ChatAndroidViewModel.class, (Provider) chatAndroidViewModelProvider);
    }

    private ViewModelFactory viewModelFactory() {
      // A new factory per call over the singleton map.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    /**
     * Builds one ChatFragment subcomponent per injected fragment, tied to this activity
     * subcomponent.
     */
    private static final class ChatFragmentSubcomponentFactory implements ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private ChatFragmentSubcomponentFactory(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent create(ChatFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ChatFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Fragment-level graph. It builds unscoped providers for each inline control, which share the
     * activity's UIInteractionHandler, ImageLoader, UrlUtils and activity providers, and the root
     * ThemingManager.
     */
    private static final class ChatFragmentSubcomponentImpl implements ChatActivityModule_BindChatActivityFragment.ChatFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final ChatFragmentSubcomponentImpl chatFragmentSubcomponentImpl = this;

      private Provider<SingleSelectInlineControl> singleSelectInlineControlProvider;

      private Provider<MultiSelectInlineControl> multiSelectInlineControlProvider;

      private Provider<AllTopicsButtonControl> allTopicsButtonControlProvider;

      private Provider<SkipQuestionButtonControl> skipQuestionButtonControlProvider;

      private Provider<LinkLauncher> linkLauncherProvider;

      private Provider<ServerMessageInlineControl> serverMessageInlineControlProvider;

      private Provider<ClientMessageInlineControl> clientMessageInlineControlProvider;

      private Provider<PromotedTopicsButtonControl> promotedTopicsButtonControlProvider;

      private Provider<BooleanControl> booleanControlProvider;

      private Provider<TypingIndicatorControl> typingIndicatorControlProvider;

      private Provider<DateTimePickerControl> dateTimePickerControlProvider;

      private Provider<DatePickerControl> datePickerControlProvider;

      private Provider<TimePickerControl> timePickerControlProvider;

      private Provider<ImageOutputControl> imageOutputControlProvider;

      private Provider<ImageResponseControl> imageResponseControlProvider;

      private Provider<PermissionHelper> permissionHelperProvider;

      private Provider<FileUploadControl> fileUploadControlProvider;

      private Provider<LinkInlineControl> linkInlineControlProvider;

      private Provider<MultiLinkInlineControl> multiLinkInlineControlProvider;

      private Provider<GeolocationCustomControl> geolocationCustomControlProvider;

      private Provider<MoreMultipartInlineControl> moreMultipartInlineControlProvider;

      private Provider<OutputHtmlWebViewClient> outputHtmlWebViewClientProvider;

      private Provider<OutputHtmlWebChromeClient> outputHtmlWebChromeClientProvider;

      private Provider<OutputHtmlInlineControl> outputHtmlInlineControlProvider;

      private Provider<OutputHtmlInlineCardControl> outputHtmlInlineCardControlProvider;

      private Provider<PictureCarouselInlineControl> pictureCarouselInlineControlProvider;

      private ChatFragmentSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl, ChatFragment chatFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
        initialize(chatFragmentParam);
      }

      /**
       * Only wires providers, so no control is built until the adapter's map provider is asked.
       */
      private void initialize(final ChatFragment chatFragmentParam) {
        this.singleSelectInlineControlProvider = SingleSelectInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.multiSelectInlineControlProvider = MultiSelectInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.allTopicsButtonControlProvider = AllTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponent.themingManagerProvider);
        this.skipQuestionButtonControlProvider = SkipQuestionButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponent.themingManagerProvider);
        // Not scoped. The server-message, client-message, link, multi-link and HTML controls each
        // get a new launcher for every control they build.
        this.linkLauncherProvider = LinkLauncher_Factory.create(chatActivitySubcomponentImpl.urlUtilsProvider, nowChatComponent.nowChatProvider);
        this.serverMessageInlineControlProvider = ServerMessageInlineControl_Factory.create(linkLauncherProvider, MarkdownUtils_Factory.create());
        this.clientMessageInlineControlProvider = ClientMessageInlineControl_Factory.create(linkLauncherProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, MarkdownUtils_Factory.create());
        this.promotedTopicsButtonControlProvider = PromotedTopicsButtonControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.booleanControlProvider = BooleanControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        // The typing indicator reads only the two scoped session DAOs.
        this.typingIndicatorControlProvider = TypingIndicatorControl_Factory.create(nowChatComponent.provideSessionContextDaoProvider, nowChatComponent.provideSessionInfoDaoProvider);
        this.dateTimePickerControlProvider = DateTimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponent.dateFormatUtilsProvider);
        this.datePickerControlProvider = DatePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponent.dateFormatUtilsProvider);
        this.timePickerControlProvider = TimePickerControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponent.dateFormatUtilsProvider);
        this.imageOutputControlProvider = ImageOutputControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider);
        this.imageResponseControlProvider = ImageResponseControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        this.permissionHelperProvider = PermissionHelper_Factory.create(nowChatComponent.provideApplicationContextProvider);
        // File upload reads the activity through the activity-level instance provider, plus the
        // application and NowChat.
        this.fileUploadControlProvider = FileUploadControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider, chatActivitySubcomponentImpl.activityProvider, permissionHelperProvider, nowChatComponent.applicationProvider, nowChatComponent.nowChatProvider, nowChatComponent.themingManagerProvider);
        this.linkInlineControlProvider = LinkInlineControl_Factory.create(linkLauncherProvider);
        this.multiLinkInlineControlProvider = MultiLinkInlineControl_Factory.create(linkLauncherProvider);
        this.geolocationCustomControlProvider = GeolocationCustomControl_Factory.create(chatActivitySubcomponentImpl.activityProvider, nowChatComponent.provideSessionContextDaoProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponent.nowChatProvider, nowChatComponent.themingManagerProvider);
        this.moreMultipartInlineControlProvider = MoreMultipartInlineControl_Factory.create(chatActivitySubcomponentImpl.uIInteractionHandlerProvider);
        // The web view and chrome clients are unscoped, so each HTML control get() builds its own
        // pair.
        this.outputHtmlWebViewClientProvider = OutputHtmlWebViewClient_Factory.create(linkLauncherProvider, nowChatComponent.providesAssetManagerProvider);
        this.outputHtmlWebChromeClientProvider = OutputHtmlWebChromeClient_Factory.create(chatActivitySubcomponentImpl.activityProvider, linkLauncherProvider);
        this.outputHtmlInlineControlProvider = OutputHtmlInlineControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponent.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider);
        this.outputHtmlInlineCardControlProvider = OutputHtmlInlineCardControl_Factory.create(outputHtmlWebViewClientProvider, outputHtmlWebChromeClientProvider, nowChatComponent.baseUrlProvider, chatActivitySubcomponentImpl.urlUtilsProvider);
        this.pictureCarouselInlineControlProvider = PictureCarouselInlineControl_Factory.create(chatActivitySubcomponentImpl.imageLoaderProvider, chatActivitySubcomponentImpl.uIInteractionHandlerProvider, nowChatComponent.themingManagerProvider, nowChatComponent.applicationProvider);
      }

      private Map<Class<? extends InlineControl>, Provider<InlineControl>> mapOfClassOfAndProviderOfInlineControl() {
        // Twenty-nine control classes mapped to providers; controls with no dependencies use their
        // factory directly. ConversationAdapter receives this map, and a control class with no key
        // has no provider in it.
        return MapBuilder.<Class<? extends InlineControl>, Provider<InlineControl>>newMapBuilder(29).put(SingleSelectInlineControl.class, (Provider) singleSelectInlineControlProvider).put(MultiSelectInlineControl.class, (Provider) multiSelectInlineControlProvider).put(AllTopicsButtonControl.class, (Provider) allTopicsButtonControlProvider).put(SystemActionMessageControl.class, (Provider) SystemActionMessageControl_Factory.create()).put(SkipQuestionButtonControl.class, (Provider) skipQuestionButtonControlProvider).put(ServerMessageInlineControl.class, (Provider) serverMessageInlineControlProvider).put(ClientMessageInlineControl.class, (Provider) clientMessageInlineControlProvider).put(PromotedTopicsButtonControl.class, (Provider) promotedTopicsButtonControlProvider).put(BooleanControl.class, (Provider) booleanControlProvider).put(TypingIndicatorControl.class, (Provider) typingIndicatorControlProvider).put(DateTimePickerControl.class, (Provider) dateTimePickerControlProvider).put(DatePickerControl.class, (Provider) datePickerControlProvider).put(TimePickerControl.class, (Provider) timePickerControlProvider).put(ImageOutputControl.class, (Provider) imageOutputControlProvider).put(ImageResponseControl.class, (Provider) imageResponseControlProvider).put(FileUploadControl.class, (Provider) fileUploadControlProvider).put(LinkInlineControl.class, (Provider) linkInlineControlProvider).put(MultiLinkInlineControl.class, (Provider) multiLinkInlineControlProvider).put(GeolocationCustomControl.class, (Provider) geolocationCustomControlProvider).put(MoreMultipartInlineControl.class, (Provider) moreMultipartInlineControlProvider).put(OutputHtmlInlineControl.class, (Provider) outputHtmlInlineControlProvider).put(OutputHtmlInlineCardControl.class, (Provider) outputHtmlInlineCardControlProvider).put(LoadingIndicatorControl.class, (Provider) LoadingIndicatorControl_Factory.create()).put(PictureCarouselInlineControl.class, (Provider) pictureCarouselInlineControlProvider).put(SeparatorControl.class, (Provider) SeparatorControl_Factory.create()).put(UnreadDividerControl.class, (Provider) UnreadDividerControl_Factory.create()).put(EmptyInlineControl.class, (Provider) EmptyInlineControl_Factory.create()).put(WaitingForAgentControl.class, (Provider) WaitingForAgentControl_Factory.create()).put(TableOutputControl.class, (Provider) TableOutputControl_Factory.create()).build();
      }

      private ConversationAdapter conversationAdapter() {
        // A new adapter per injection, with a new ImageLoader, LinkLauncher, MessageSyncMonitor
        // and MarkdownUtils, and the shared ThemingManager.
        return new ConversationAdapter(mapOfClassOfAndProviderOfInlineControl(), chatActivitySubcomponentImpl.imageLoader(), nowChatComponent.themingManagerProvider.get(), linkLauncher(), nowChatComponent.messageSyncMonitor(), new MarkdownUtils(), nowChatComponent.resources());
      }

      private AnchoredTextInputControl anchoredTextInputControl() {
        return new AnchoredTextInputControl(nowChatComponent.themingManagerProvider.get());
      }

      private AnchoredButtonControl anchoredButtonControl() {
        return new AnchoredButtonControl(nowChatComponent.themingManagerProvider.get());
      }

      private LinkLauncher linkLauncher() {
        // Built directly with the NowChat field rather than its provider.
        return new LinkLauncher(chatActivitySubcomponentImpl.urlUtils(), nowChatComponent.nowChat);
      }

      /**
       * ChatService and ThemingManager are the shared instances. The view-model factory, the
       * adapters, the controls and the image loader are new objects for this fragment.
       */
      private ChatFragment injectChatFragment(ChatFragment instance) {
        ChatFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
        ChatFragment_MembersInjector.injectAdapter(instance, conversationAdapter());
        ChatFragment_MembersInjector.injectSuggestionsAdapter(instance, new InlineTopicPickerListAdapter());
        ChatFragment_MembersInjector.injectTextInputControl(instance, anchoredTextInputControl());
        ChatFragment_MembersInjector.injectAnchoredButtonControl(instance, anchoredButtonControl());
        ChatFragment_MembersInjector.injectNewMessagesViewController(instance, new NewMessagesViewController());
        ChatFragment_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
        // An eager get() on the ChatService delegate, which the root initialize has already
        // filled.
        ChatFragment_MembersInjector.injectChatService(instance, nowChatComponent.chatServiceProvider.get());
        ChatFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.activity);
        ChatFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
        return instance;
      }

      @Override
      public void inject(ChatFragment fragment) {
        injectChatFragment(fragment);
      }
    }

    /**
     * Creates a date-picker subcomponent per fragment. It exists so the type has an entry in the
     * activity-level map.
     */
    private static final class DatePickerFragmentSubcomponentFactory implements ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private DatePickerFragmentSubcomponentFactory(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent create(DatePickerFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DatePickerFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Gives DatePickerFragment an injector entry. Its inject sets no members.
     */
    private static final class DatePickerFragmentSubcomponentImpl implements ChatActivityModule_BindDatePickerFragment.DatePickerFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final DatePickerFragmentSubcomponentImpl datePickerFragmentSubcomponentImpl = this;

      private DatePickerFragmentSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          DatePickerFragment datePickerFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public void inject(DatePickerFragment fragment) {
      }
    }

    private static final class TimePickerFragmentSubcomponentFactory implements ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private TimePickerFragmentSubcomponentFactory(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent create(TimePickerFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TimePickerFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Gives TimePickerFragment an injector entry. Its inject sets no members.
     */
    private static final class TimePickerFragmentSubcomponentImpl implements ChatActivityModule_BindTimePickerFragment.TimePickerFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final TimePickerFragmentSubcomponentImpl timePickerFragmentSubcomponentImpl = this;

      private TimePickerFragmentSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          TimePickerFragment timePickerFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public void inject(TimePickerFragment fragment) {
      }
    }

    private static final class LargeImagePreviewDialogFragmentSubcomponentFactory implements ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private LargeImagePreviewDialogFragmentSubcomponentFactory(
          DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent create(LargeImagePreviewDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new LargeImagePreviewDialogFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Injects the dialog's own AndroidInjector from the activity level, plus a new image loader
     * and the shared theming manager.
     */
    private static final class LargeImagePreviewDialogFragmentSubcomponentImpl implements ChatActivityModule_BindLargeImagePreviewDialogFragment.LargeImagePreviewDialogFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final LargeImagePreviewDialogFragmentSubcomponentImpl largeImagePreviewDialogFragmentSubcomponentImpl = this;

      private LargeImagePreviewDialogFragmentSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          LargeImagePreviewDialogFragment largeImagePreviewDialogFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      private LargeImagePreviewDialogFragment injectLargeImagePreviewDialogFragment(
          LargeImagePreviewDialogFragment instance) {
        // The dialog's injector is the activity-level map, so children of this dialog resolve
        // through the activity's entries.
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        LargeImagePreviewDialogFragment_MembersInjector.injectImageLoader(instance, chatActivitySubcomponentImpl.imageLoader());
        LargeImagePreviewDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(LargeImagePreviewDialogFragment fragment) {
        injectLargeImagePreviewDialogFragment(fragment);
      }
    }

    private static final class ContactSupportDialogFragmentSubcomponentFactory implements ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private ContactSupportDialogFragmentSubcomponentFactory(
          DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent create(ContactSupportDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ContactSupportDialogFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Gets a new ViewModelFactory and UIInteractionHandler, but the shared ContactSupportManager
     * and ThemingManager.
     */
    private static final class ContactSupportDialogFragmentSubcomponentImpl implements ChatActivityModule_BindContactSupportDialogFragment.ContactSupportDialogFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final ContactSupportDialogFragmentSubcomponentImpl contactSupportDialogFragmentSubcomponentImpl = this;

      private ContactSupportDialogFragmentSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          ContactSupportDialogFragment contactSupportDialogFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      private ContactSupportDialogFragment injectContactSupportDialogFragment(
          ContactSupportDialogFragment instance) {
        ContactSupportDialogFragment_MembersInjector.injectViewModelFactory(instance, chatActivitySubcomponentImpl.viewModelFactory());
        ContactSupportDialogFragment_MembersInjector.injectFragmentActivity(instance, chatActivitySubcomponentImpl.activity);
        ContactSupportDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        ContactSupportDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
        ContactSupportDialogFragment_MembersInjector.injectContactSupportManager(instance, nowChatComponent.contactSupportManagerProvider.get());
        return instance;
      }

      @Override
      public void inject(ContactSupportDialogFragment fragment) {
        injectContactSupportDialogFragment(fragment);
      }
    }

    private static final class ErrorDialogFragmentSubcomponentFactory implements ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private ErrorDialogFragmentSubcomponentFactory(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent create(ErrorDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ErrorDialogFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Injects the activity-level injector, the shared theming manager and a new
     * UIInteractionHandler.
     */
    private static final class ErrorDialogFragmentSubcomponentImpl implements ChatActivityModule_BindErrorDialogFragment.ErrorDialogFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final ErrorDialogFragmentSubcomponentImpl errorDialogFragmentSubcomponentImpl = this;

      private ErrorDialogFragmentSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          ErrorDialogFragment errorDialogFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      private ErrorDialogFragment injectErrorDialogFragment(ErrorDialogFragment instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        ErrorDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
        ErrorDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        return instance;
      }

      @Override
      public void inject(ErrorDialogFragment fragment) {
        injectErrorDialogFragment(fragment);
      }
    }

    private static final class EndConversationWarningDialogFragmentSubcomponentFactory implements ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private EndConversationWarningDialogFragmentSubcomponentFactory(
          DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent create(EndConversationWarningDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new EndConversationWarningDialogFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Injects the activity-level injector, a new UIInteractionHandler, the shared theming manager
     * and the builder's NowChat.
     */
    private static final class EndConversationWarningDialogFragmentSubcomponentImpl implements ChatActivityModule_BindEndConversationWarningDialogFragment.EndConversationWarningDialogFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final EndConversationWarningDialogFragmentSubcomponentImpl endConversationWarningDialogFragmentSubcomponentImpl = this;

      private EndConversationWarningDialogFragmentSubcomponentImpl(
          DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          EndConversationWarningDialogFragment endConversationWarningDialogFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      private EndConversationWarningDialogFragment injectEndConversationWarningDialogFragment(
          EndConversationWarningDialogFragment instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        EndConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        EndConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
        EndConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatComponent.nowChat);
        return instance;
      }

      @Override
      public void inject(EndConversationWarningDialogFragment fragment) {
        injectEndConversationWarningDialogFragment(fragment);
      }
    }

    private static final class CategoryTopicPickerDialogFragmentSubcomponentFactory implements ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private CategoryTopicPickerDialogFragmentSubcomponentFactory(
          DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent create(CategoryTopicPickerDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CategoryTopicPickerDialogFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Injects the activity-level injector, a new list adapter, the shared theming manager and a
     * new UIInteractionHandler.
     */
    private static final class CategoryTopicPickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindTopicPickerDialogFragment.CategoryTopicPickerDialogFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final CategoryTopicPickerDialogFragmentSubcomponentImpl categoryTopicPickerDialogFragmentSubcomponentImpl = this;

      private CategoryTopicPickerDialogFragmentSubcomponentImpl(
          DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          CategoryTopicPickerDialogFragment categoryTopicPickerDialogFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      private CategoryTopicPickerDialogFragment injectCategoryTopicPickerDialogFragment(
          CategoryTopicPickerDialogFragment instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        // The list adapter has no dependencies and is constructed inline.
        CategoryTopicPickerDialogFragment_MembersInjector.injectTopicPickerListAdapter(instance, new CategoryTopicPickerListAdapter());
        CategoryTopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
        CategoryTopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        return instance;
      }

      @Override
      public void inject(CategoryTopicPickerDialogFragment fragment) {
        injectCategoryTopicPickerDialogFragment(fragment);
      }
    }

    private static final class TopicPickerDialogFragmentSubcomponentFactory implements ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent.Factory {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private TopicPickerDialogFragmentSubcomponentFactory(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      @Override
      public ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent create(TopicPickerDialogFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TopicPickerDialogFragmentSubcomponentImpl(nowChatComponent, chatActivitySubcomponentImpl, fragment);
      }
    }

    /**
     * Like the category picker, except that its list adapter takes the shared ThemingManager.
     */
    private static final class TopicPickerDialogFragmentSubcomponentImpl implements ChatActivityModule_BindSingleCategoryTopicPickerDialogFragment.TopicPickerDialogFragmentSubcomponent {
      private final DaggerNowChatComponent nowChatComponent;

      private final ChatActivitySubcomponentImpl chatActivitySubcomponentImpl;

      private final TopicPickerDialogFragmentSubcomponentImpl topicPickerDialogFragmentSubcomponentImpl = this;

      private TopicPickerDialogFragmentSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
          ChatActivitySubcomponentImpl chatActivitySubcomponentImpl,
          TopicPickerDialogFragment topicPickerDialogFragmentParam) {
        this.nowChatComponent = nowChatComponent;
        this.chatActivitySubcomponentImpl = chatActivitySubcomponentImpl;
      }

      private TopicPickerDialogFragment injectTopicPickerDialogFragment(
          TopicPickerDialogFragment instance) {
        dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, chatActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
        TopicPickerDialogFragment_MembersInjector.injectThemingManager(instance, nowChatComponent.themingManagerProvider.get());
        TopicPickerDialogFragment_MembersInjector.injectUiInteractionHandler(instance, chatActivitySubcomponentImpl.uIInteractionHandler());
        TopicPickerDialogFragment_MembersInjector.injectTopicListAdapter(instance, topicPickerListAdapter());
        return instance;
      }

      private TopicPickerListAdapter topicPickerListAdapter() {
        return new TopicPickerListAdapter(nowChatComponent.themingManagerProvider.get());
      }

      @Override
      public void inject(TopicPickerDialogFragment fragment) {
        injectTopicPickerDialogFragment(fragment);
      }
    }
  }

  /**
   * Creates a new permissions subcomponent for each activity.
   */
  private static final class PermissionsActivitySubcomponentFactory implements ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent.Factory {
    private final DaggerNowChatComponent nowChatComponent;

    private PermissionsActivitySubcomponentFactory(DaggerNowChatComponent nowChatComponent) {
      this.nowChatComponent = nowChatComponent;
    }

    @Override
    public ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent create(PermissionsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PermissionsActivitySubcomponentImpl(nowChatComponent, activity);
    }
  }

  /**
   * Gives PermissionsActivity an entry in the root injector map. Its inject fills no members.
   */
  private static final class PermissionsActivitySubcomponentImpl implements ActivityBuilder_BindPermissionsActivity.PermissionsActivitySubcomponent {
    private final DaggerNowChatComponent nowChatComponent;

    private final PermissionsActivitySubcomponentImpl permissionsActivitySubcomponentImpl = this;

    private PermissionsActivitySubcomponentImpl(DaggerNowChatComponent nowChatComponent,
        PermissionsActivity permissionsActivityParam) {
      this.nowChatComponent = nowChatComponent;
    }

    @Override
    public void inject(PermissionsActivity activity) {
    }
  }

  private static final class OptionSelectViewSubcomponentFactory implements ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent.Factory {
    private final DaggerNowChatComponent nowChatComponent;

    private OptionSelectViewSubcomponentFactory(DaggerNowChatComponent nowChatComponent) {
      this.nowChatComponent = nowChatComponent;
    }

    @Override
    public ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent create(OptionSelectView view) {
      Preconditions.checkNotNull(view);
      return new OptionSelectViewSubcomponentImpl(nowChatComponent, view);
    }
  }

  /**
   * Each inject gives the view only a new MarkdownUtils.
   */
  private static final class OptionSelectViewSubcomponentImpl implements ActivityBuilder_BindOptionSelectView.OptionSelectViewSubcomponent {
    private final DaggerNowChatComponent nowChatComponent;

    private final OptionSelectViewSubcomponentImpl optionSelectViewSubcomponentImpl = this;

    private OptionSelectViewSubcomponentImpl(DaggerNowChatComponent nowChatComponent,
        OptionSelectView optionSelectViewParam) {
      this.nowChatComponent = nowChatComponent;
    }

    private OptionSelectView injectOptionSelectView(OptionSelectView instance) {
      OptionSelectView_MembersInjector.injectMarkdownUtils(instance, new MarkdownUtils());
      return instance;
    }

    @Override
    public void inject(OptionSelectView view) {
      injectOptionSelectView(view);
    }
  }
}
