/*
 * Lists the message kinds the chat handles; each may carry a ControlType describing how it is
 * recognised. ActionMessage entries carry an action type string, SystemMessage entries a JSON file
 * name, and RichControl entries a UI type string plus an INPUT or OUTPUT category. Both companion
 * lookups scan entries in declaration order and return the first match or a fallback entry, so
 * order decides ties. LIVE_AGENT_MESSAGE and UNKNOWN_MESSAGE have no control type, and neither
 * lookup ever returns them.
 */
package com.zennetec.nowchat.network

/**
 * controlType defaults to null, which makes both rich-control flags false.
 */
enum class MessageType(val controlType: ControlType? = null) {
    CHAT_SUB_HEADER_MESSAGE(ActionMessage("ChatSubHeader")),
    SUBSCRIBE_TO_SUPPORT_QUEUE(ActionMessage("SubscribeToSupportQueue")),
    SEPARATOR(ActionMessage("Separator")),
    SYSTEM(ActionMessage("System")),
    START_SPINNER(ActionMessage("StartSpinner")),
    /**
     * The enum name and its string differ here: only "EndSpinner" resolves to STOP_SPINNER.
     */
    STOP_SPINNER(ActionMessage("EndSpinner")),
    SWITCH_TO_LIVE_AGENT(ActionMessage("SwitchToLiveAgent")),
    SWITCH_TO_VIRTUAL_AGENT(ActionMessage("SwitchToVirtualAgent")),
    CONNECT_TO_LIVE_AGENT(ActionMessage("ConnectToLiveAgent")),
    SUBSCRIBE_TO_CHAT_PRESENCE(ActionMessage("SubscribeToChatPresence")),
    TOPIC_FINISHED(ActionMessage("TopicFinished")),
    /**
     * SystemMessage entries are never returned by either companion lookup.
     */
    AMB_REFLECTED_CLIENT_MESSAGE(SystemMessage("AmbReflectedMessage.json")),
    AMB_CLIENT_ECHO(SystemMessage("AmbClientEcho.json")),
    INIT_LOGIN_STAGE_START_MESSAGE(SystemMessage("InitLoginStageStartMessage.template.json")),
    SET_TOP_ACTIONS_MESSAGE(SystemMessage("SystemTopButtonConfig.template.json")),
    VENDOR_TOPIC_FINISHED_MESSAGE(SystemMessage("VendorTopicFinishedMessage.template.json")),
    START_LIVE_AGENT_SUPPORT_ACKNOWLEDGEMENT_MESSAGE(SystemMessage("StartLiveAgentSupportAcknowledgementMessage.template.json")),
    LIVE_AGENT_MESSAGE,

    TOPIC_PICKER_MESSAGE(RichControl("TopicPickerControl", RichControl.Type.INPUT)),
    INPUT_TEXT_CONTROL_MESSAGE(RichControl("InputText", RichControl.Type.INPUT)),
    FILE_UPLOAD_CONTROL_MESSAGE(RichControl("FileUpload", RichControl.Type.INPUT)),
    SINGLE_LIST_PICKER_CONTROL_MESSAGE(RichControl("Picker", RichControl.Type.INPUT)),
    BOOLEAN_CONTROL_MESSAGE(RichControl("Boolean", RichControl.Type.INPUT)),
    MULTI_SELECT_CONTROL_MESSAGE(RichControl("Multiselect", RichControl.Type.INPUT)),
    DATE_PICKER_CONTROL_MESSAGE(RichControl("Date", RichControl.Type.INPUT)),
    TIME_PICKER_CONTROL_MESSAGE(RichControl("Time", RichControl.Type.INPUT)),
    MULTI_PART_CONTROL_MESSAGE(RichControl("MultiPartOutput", RichControl.Type.INPUT)),
    DATE_TIME_PICKER_CONTROL_MESSAGE(RichControl("DateTime", RichControl.Type.INPUT)),
    CUSTOM_CONTROL_MESSAGE(RichControl("CustomControl", RichControl.Type.INPUT)),

    OUTPUT_TEXT_CONTROL_MESSAGE(RichControl("OutputText", RichControl.Type.OUTPUT)),
    IMAGE_OUTPUT_CONTROL_MESSAGE(RichControl("OutputImage", RichControl.Type.OUTPUT)),
    LINK_CONTROL_MESSAGE(RichControl("OutputLink", RichControl.Type.OUTPUT)),
    GROUPED_PARTS_OUTPUT_CONTROL_MESSAGE(RichControl("GroupedPartsOutputControl", RichControl.Type.OUTPUT)),
    OUTPUT_HTML_CONTROL_MESSAGE(RichControl("OutputHtml", RichControl.Type.OUTPUT)),
    OUTPUT_UNFURLING_CARD_CONTROL_MESSAGE(RichControl("OutputUnfurlingCard", RichControl.Type.OUTPUT)),
    OUTPUT_VIDEO_CONTROL_MESSAGE(RichControl("OutputVideo", RichControl.Type.OUTPUT)),
    SYSTEM_ERROR_CONTROL_MESSAGE(RichControl("SystemError", RichControl.Type.OUTPUT)),
    OUTPUT_TABLE_CONTROL_MESSAGE(RichControl("OutputTable", RichControl.Type.OUTPUT)),
    /**
     * Every earlier RichControl has a non-null UI string, so fromUiTypeString(null) reaches this
     * entry as a match, not only as the fallback.
     */
    UNKNOWN_RICH_CONTROL(RichControl(null, RichControl.Type.OUTPUT)),

    UNKNOWN_ACTION_MESSAGE,
    UNKNOWN_MESSAGE;

    /**
     * The is-check smart-casts controlType, so its type can be read without another cast.
     */
    val isInputRichControl: Boolean
        get() = controlType is RichControl && controlType.type == RichControl.Type.INPUT

    val isOutputRichControl: Boolean
        get() = controlType is RichControl && controlType.type == RichControl.Type.OUTPUT

    companion object {
        /**
         * Only ActionMessage entries are compared. For example, "Separator" yields SEPARATOR, and
         * an unmatched string yields UNKNOWN_ACTION_MESSAGE.
         */
        fun fromActionMessageTypeString(string: String?) =
            values().firstOrNull { it.controlType is ActionMessage && it.controlType.actionMessageType == string }
                ?: UNKNOWN_ACTION_MESSAGE

        /**
         * Input and output controls are both searched. For example, "OutputHtml" yields
         * OUTPUT_HTML_CONTROL_MESSAGE, and an unmatched string ends at UNKNOWN_RICH_CONTROL.
         */
        fun fromUiTypeString(string: String?) =
            values().firstOrNull { it.controlType is RichControl && it.controlType.uiTypeString == string }
                ?: UNKNOWN_RICH_CONTROL
    }
}
