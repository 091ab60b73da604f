/*
 * Declares two keyed sets of bindings for the chat stream. The first set pairs a MessageType
 * constant with an ItemTransformer implementation, so a transformer can be picked by message type.
 * The second set pairs an InlineControl class with that same class as the implementation, so a
 * control can be looked up by its own type. The class has no fields or method bodies: each member
 * is an abstract method whose annotation gives the key and whose parameter type gives the bound
 * implementation. Adding a message type or a control means adding one more method of the same
 * shape.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.AllTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.BooleanControl;
import com.zennetec.nowchat.ui.controls.inline.ClientMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.DatePickerControl;
import com.zennetec.nowchat.ui.controls.inline.DateTimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.EmptyInlineControl;
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl;
import com.zennetec.nowchat.ui.controls.inline.GeolocationCustomControl;
import com.zennetec.nowchat.ui.controls.inline.ImageOutputControl;
import com.zennetec.nowchat.ui.controls.inline.ImageResponseControl;
import com.zennetec.nowchat.ui.controls.inline.InlineControl;
import com.zennetec.nowchat.ui.controls.inline.LinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MoreMultipartInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiLinkInlineControl;
import com.zennetec.nowchat.ui.controls.inline.MultiSelectInlineControl;
import com.zennetec.nowchat.ui.controls.inline.PromotedTopicsButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SeparatorControl;
import com.zennetec.nowchat.ui.controls.inline.ServerMessageInlineControl;
import com.zennetec.nowchat.ui.controls.inline.SingleSelectInlineControl;
import com.zennetec.nowchat.ui.controls.inline.SkipQuestionButtonControl;
import com.zennetec.nowchat.ui.controls.inline.SystemActionMessageControl;
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl;
import com.zennetec.nowchat.ui.controls.inline.TimePickerControl;
import com.zennetec.nowchat.ui.controls.inline.TypingIndicatorControl;
import com.zennetec.nowchat.ui.controls.inline.UnreadDividerControl;
import com.zennetec.nowchat.ui.controls.inline.WaitingForAgentControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl;
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineControl;
import com.zennetec.nowchat.ui.controls.inline.imageCarousel.PictureCarouselInlineControl;
import com.zennetec.nowchat.ui.viewmodeltransformers.BooleanTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.CustomTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.DateTimeTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.FileUploadTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.HtmlTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.ImageOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.LinkTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiLinkTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiPartTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.MultiSelectTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.OutputTextTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SeparatorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SingleListPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemActionMessageTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.SystemErrorTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TableOutputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.TopicPickerTransformer;
import com.zennetec.nowchat.ui.viewmodeltransformers.UnfurlingCardTransformer;

/** Binds the view model transformers for each message type and the client-side control objects
that will appear in the chat stream. */
public abstract class InlineControlModule {

  /**
   * The transformer group runs from here to bindOutputUnfurlingCard. Its 21 methods use 21
   * distinct MessageType constants, so within this class each constant has exactly one
   * transformer.
   */
  @InlineViewModelTransformerKey(MessageType.INPUT_TEXT_CONTROL_MESSAGE)
  public abstract ItemTransformer bindTextInput(TextInputTransformer impl);

  /**
   * DateTimeTransformer is bound three times, under DATE_PICKER, TIME_PICKER and DATE_TIME_PICKER.
   * The same transformer class therefore serves all three picker message types, and only the key
   * differs.
   */
  @InlineViewModelTransformerKey(MessageType.DATE_PICKER_CONTROL_MESSAGE)
  public abstract ItemTransformer bindDatePicker(DateTimeTransformer impl);

  @InlineViewModelTransformerKey(MessageType.TIME_PICKER_CONTROL_MESSAGE)
  public abstract ItemTransformer bindTimePicker(DateTimeTransformer impl);

  @InlineViewModelTransformerKey(MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE)
  public abstract ItemTransformer bindDateTimePicker(DateTimeTransformer impl);

  /**
   * TOPIC_PICKER_MESSAGE has no "CONTROL" in its name, unlike most keys here. Copy the constant
   * exactly when adding a similar entry.
   */
  @InlineViewModelTransformerKey(MessageType.TOPIC_PICKER_MESSAGE)
  public abstract ItemTransformer bindTopicPicker(TopicPickerTransformer impl);

  @InlineViewModelTransformerKey(MessageType.BOOLEAN_CONTROL_MESSAGE)
  public abstract ItemTransformer bindBooleanTransformer(BooleanTransformer impl);

  /**
   * The file upload message type is keyed here on the transformer side. FileUploadControl is
   * registered separately on the control side below, under its own class.
   */
  @InlineViewModelTransformerKey(MessageType.FILE_UPLOAD_CONTROL_MESSAGE)
  public abstract ItemTransformer bindFileUpload(FileUploadTransformer impl);

  @InlineViewModelTransformerKey(MessageType.MULTI_PART_CONTROL_MESSAGE)
  public abstract ItemTransformer bindMultiPart(MultiPartTransformer impl);

  /**
   * SINGLE_LIST_PICKER_CONTROL_MESSAGE maps to SingleListPickerTransformer. The control side has
   * no class with that name; its single-select entry is SingleSelectInlineControl.
   */
  @InlineViewModelTransformerKey(MessageType.SINGLE_LIST_PICKER_CONTROL_MESSAGE)
  public abstract ItemTransformer bindSingleListPicker(SingleListPickerTransformer impl);

  @InlineViewModelTransformerKey(MessageType.MULTI_SELECT_CONTROL_MESSAGE)
  public abstract ItemTransformer bindMultiSelect(MultiSelectTransformer impl);

  /**
   * A single CustomTransformer covers the whole CUSTOM_CONTROL_MESSAGE type. Any split between
   * kinds of custom content has to happen inside that transformer, not through more keys here.
   */
  @InlineViewModelTransformerKey(MessageType.CUSTOM_CONTROL_MESSAGE)
  public abstract ItemTransformer bindCustomTransformer(CustomTransformer impl);

  @InlineViewModelTransformerKey(MessageType.OUTPUT_TEXT_CONTROL_MESSAGE)
  public abstract ItemTransformer bindOutputTextControl(OutputTextTransformer impl);

  @InlineViewModelTransformerKey(MessageType.OUTPUT_HTML_CONTROL_MESSAGE)
  public abstract ItemTransformer bindHtml(HtmlTransformer impl);

  /**
   * The method name mentions an action message, but the key is SEPARATOR and the implementation is
   * SeparatorTransformer. Go by the annotation and the parameter type when searching.
   */
  @InlineViewModelTransformerKey(MessageType.SEPARATOR)
  public abstract ItemTransformer bindSeparatorActionMessage(SeparatorTransformer impl);

  /**
   * SYSTEM is keyed to SystemActionMessageTransformer. System errors are a separate key,
   * SYSTEM_ERROR_CONTROL_MESSAGE, further down.
   */
  @InlineViewModelTransformerKey(MessageType.SYSTEM)
  public abstract ItemTransformer bindSystemActionMessage(SystemActionMessageTransformer impl);

  @InlineViewModelTransformerKey(MessageType.OUTPUT_TABLE_CONTROL_MESSAGE)
  public abstract ItemTransformer bindOutputTableControl(TableOutputTransformer impl);

  @InlineViewModelTransformerKey(MessageType.LINK_CONTROL_MESSAGE)
  public abstract ItemTransformer bindLink(LinkTransformer impl);

  /**
   * bindMultiLink is keyed by GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE, not by a link-named constant,
   * and it binds MultiLinkTransformer. A search for a multi-link message type will not lead here.
   */
  @InlineViewModelTransformerKey(MessageType.GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE)
  public abstract ItemTransformer bindMultiLink(MultiLinkTransformer impl);

  @InlineViewModelTransformerKey(MessageType.IMAGE_OUTPUT_CONTROL_MESSAGE)
  public abstract ItemTransformer bindImageOutput(ImageOutputTransformer impl);

  @InlineViewModelTransformerKey(MessageType.SYSTEM_ERROR_CONTROL_MESSAGE)
  public abstract ItemTransformer bindSystemError(SystemErrorTransformer impl);

  /**
   * This is the last transformer entry. The methods after it switch from MessageType keys to class
   * keys and bind InlineControl instead of ItemTransformer.
   */
  @InlineViewModelTransformerKey(MessageType.OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE)
  public abstract ItemTransformer bindOutputUnfurlingCard(UnfurlingCardTransformer impl);

  /**
   * The control group has 29 methods. In every one of them, the class in the key annotation is the
   * same class as the parameter, so a lookup has to use the concrete control class.
   */
  @InlineUIControlModuleKey(TableOutputControl.class)
  public abstract InlineControl bindTableOutputControl(TableOutputControl entityClass);

  /**
   * The method name says topic selection message, but both the key and the implementation are
   * AllTopicsButtonControl.
   */
  @InlineUIControlModuleKey(AllTopicsButtonControl.class)
  public abstract InlineControl bindTopicSelectionMessageControl(
      AllTopicsButtonControl entityClass);

  @InlineUIControlModuleKey(SystemActionMessageControl.class)
  public abstract InlineControl bindSystemActionMessageControl(
      SystemActionMessageControl entityClass);

  /**
   * bindDividerInlineControl binds SeparatorControl. The unread divider is a different class,
   * UnreadDividerControl, with its own entry further down.
   */
  @InlineUIControlModuleKey(SeparatorControl.class)
  public abstract InlineControl bindDividerInlineControl(SeparatorControl entityClass);

  /**
   * LoadingIndicatorControl comes from the ui.controls package, not the inline package. It is
   * still registered in the same keyed set as the inline controls.
   */
  @InlineUIControlModuleKey(LoadingIndicatorControl.class)
  public abstract InlineControl bindLoadingIndicatorInlineControl(
      LoadingIndicatorControl entityClass);

  @InlineUIControlModuleKey(TypingIndicatorControl.class)
  public abstract InlineControl bindTypingIndicatorInlineControl(
      TypingIndicatorControl entityClass);

  /**
   * EmptyInlineControl is registered like any other control, so a lookup by its class resolves the
   * same way as for a visible one.
   */
  @InlineUIControlModuleKey(EmptyInlineControl.class)
  public abstract InlineControl bindEmptyInlineControl(EmptyInlineControl entityClass);

  @InlineUIControlModuleKey(LinkInlineControl.class)
  public abstract InlineControl bindLinkInlineControl(LinkInlineControl entityClass);

  @InlineUIControlModuleKey(MultiLinkInlineControl.class)
  public abstract InlineControl bindMultiLinkInlineControl(MultiLinkInlineControl entityClass);

  @InlineUIControlModuleKey(MoreMultipartInlineControl.class)
  public abstract InlineControl bindMoreMultipartInlineControl(
      MoreMultipartInlineControl entityClass);

  /**
   * ImageOutputControl is separate from ImageResponseControl, which is registered at the end. The
   * two are different keys.
   */
  @InlineUIControlModuleKey(ImageOutputControl.class)
  public abstract InlineControl bindImageOutputControl(ImageOutputControl entityClass);

  /**
   * FileUploadControl is the key callers must use.
   */
  @InlineUIControlModuleKey(FileUploadControl.class)
  public abstract InlineControl bindFileUploadControl(FileUploadControl entityClass);

  @InlineUIControlModuleKey(GeolocationCustomControl.class)
  public abstract InlineControl bindGeolocationCustomControl(GeolocationCustomControl entityClass);

  @InlineUIControlModuleKey(BooleanControl.class)
  public abstract InlineControl bindBooleanControl(BooleanControl entityClass);

  /**
   * HTML output has two control entries, OutputHtmlInlineControl and OutputHtmlInlineCardControl,
   * each under its own class. The transformer side has only one OUTPUT_HTML_CONTROL_MESSAGE entry.
   */
  @InlineUIControlModuleKey(OutputHtmlInlineControl.class)
  public abstract InlineControl bindOutputHtmlInlineControl(OutputHtmlInlineControl entityClass);

  @InlineUIControlModuleKey(OutputHtmlInlineCardControl.class)
  public abstract InlineControl bindOutputHtmlInlineCardControl(
      OutputHtmlInlineCardControl entityClass);

  @InlineUIControlModuleKey(UnreadDividerControl.class)
  public abstract InlineControl bindUnreadDividerInlineControl(UnreadDividerControl entityClass);

  @InlineUIControlModuleKey(SkipQuestionButtonControl.class)
  public abstract InlineControl bindSkipQuestionButtonControl(SkipQuestionButtonControl entityClass);

  @InlineUIControlModuleKey(WaitingForAgentControl.class)
  public abstract InlineControl bindWaitingForAgentInlineControl(
      WaitingForAgentControl entityClass);

  /**
   * Two topic buttons are registered: PromotedTopicsButtonControl here and AllTopicsButtonControl
   * near the top of this group. Each is keyed by its own class.
   */
  @InlineUIControlModuleKey(PromotedTopicsButtonControl.class)
  public abstract InlineControl bindPromotedTopicsButtonControl(
      PromotedTopicsButtonControl entityClass);

  @InlineUIControlModuleKey(SingleSelectInlineControl.class)
  public abstract InlineControl bindSingleSelectInlineUIControl(
      SingleSelectInlineControl entityClass);

  @InlineUIControlModuleKey(MultiSelectInlineControl.class)
  public abstract InlineControl bindMultiSelectInlineUIControl(MultiSelectInlineControl entityClass);

  /**
   * Client and server message controls are separate classes and separate keys, so each side of the
   * conversation resolves on its own.
   */
  @InlineUIControlModuleKey(ClientMessageInlineControl.class)
  public abstract InlineControl bindClientMessageInlineControl(
      ClientMessageInlineControl entityClass);

  @InlineUIControlModuleKey(ServerMessageInlineControl.class)
  public abstract InlineControl bindServerMessageInlineControl(
      ServerMessageInlineControl entityClass);

  /**
   * PictureCarouselInlineControl lives in the imageCarousel subpackage. It is keyed by that fully
   * qualified class.
   */
  @InlineUIControlModuleKey(PictureCarouselInlineControl.class)
  public abstract InlineControl bindPictureCarouselInlineControl(
      PictureCarouselInlineControl entityClass);

  /**
   * The date, time and date-time pickers are three distinct control classes with three keys. On
   * the transformer side, one DateTimeTransformer covers all three message types.
   */
  @InlineUIControlModuleKey(DatePickerControl.class)
  public abstract InlineControl bindDatePickerControl(DatePickerControl entityClass);

  @InlineUIControlModuleKey(TimePickerControl.class)
  public abstract InlineControl bindTimePickerControl(TimePickerControl entityClass);

  @InlineUIControlModuleKey(DateTimePickerControl.class)
  public abstract InlineControl bindDateTimePickerControl(DateTimePickerControl entityClass);

  @InlineUIControlModuleKey(ImageResponseControl.class)
  public abstract InlineControl bindImageResponseControl(ImageResponseControl entityClass);
}
