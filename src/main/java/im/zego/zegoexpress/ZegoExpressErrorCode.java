package im.zego.zegoexpress;

/**
 * ZegoExpressSDK error code. If there is an error code, you can check the cause from this document.
 */
public final class ZegoExpressErrorCode {
    /**
     * Engine not created
     */
    public static final int CommonEngineNotCreate = 1000001;

    /**
     * Not logged in to the room
     */
    public static final int CommonNotLoginRoom = 1000002;

    /**
     * Engine not started
     */
    public static final int CommonEngineNotStarted = 1000003;

    /**
     * Unsupported platform
     */
    public static final int CommonUnsupportedPlatform = 1000006;

    /**
     * Invalid Android application environment
     */
    public static final int CommonInvalidAndroidEnvironment = 1000007;

    /**
     * Event handler exists
     */
    public static final int CommonEventHandlerExists = 1000008;

    /**
     * No module found
     */
    public static final int CommonSdkNoModule = 1000010;

    /**
     * App offline
     */
    public static final int CommonAppOfflineError = 1000037;

    /**
     * Inner null pointer error
     */
    public static final int CommonInnerNullptr = 1000090;

    /**
     * Stream ID too long
     */
    public static final int CommonStreamIdTooLong = 1000014;

    /**
     * Stream ID is empty
     */
    public static final int CommonStreamIdNull = 1000015;

    /**
     * Stream ID includes invalid characters
     */
    public static final int CommonStreamIdInvalidCharacter = 1000016;

    /**
     * DNS resolve error
     */
    public static final int CommonDnsResolveError = 1000060;

    /**
     * CDN URL is invalid
     */
    public static final int CommonCdnUrlInvalid = 1000055;

    /**
     * Dispatch error
     */
    public static final int CommonDispatchError = 1000065;

    /**
     * App flexible config error
     */
    public static final int CommonAppFlexiableConfigError = 1000038;

    /**
     * Successfully
     */
    public static final int CommonSuccess = 0;

    /**
     * AppID is zero
     */
    public static final int EngineAppidZero = 1001000;

    /**
     * Invalid AppSign length
     */
    public static final int EngineAppsignInvalidLength = 1001001;

    /**
     * Invalid appSign, incorrect characters
     */
    public static final int EngineAppsignInvalidCharacter = 1001002;

    /**
     * AppSign cannot be empty
     */
    public static final int EngineAppsignNull = 1001003;

    /**
     * AppID is incorrect or not online
     */
    public static final int EngineAppidIncorrectOrNotOnline = 1001004;

    /**
     * Invalid appSign, its value doesn’t match the value of appid
     */
    public static final int EngineAppsignIncorrect = 1001005;

    /**
     * Log file has no write permission
     */
    public static final int EngineLogNoWritePermission = 1001014;

    /**
     * The Log path exceeds the maximum limit
     */
    public static final int EngineLogPathTooLong = 1001015;

    /**
     * Room count exceeds the limit
     */
    public static final int RoomCountExceed = 1002001;

    /**
     * userID empty
     */
    public static final int RoomUserIdNull = 1002005;

    /**
     * userId include illegal character
     */
    public static final int RoomUserIdInvalidCharacter = 1002006;

    /**
     * userId too long
     */
    public static final int RoomUserIdTooLong = 1002007;

    /**
     * userName empty
     */
    public static final int RoomUserNameNull = 1002008;

    /**
     * userName include illegal character
     */
    public static final int RoomUserNameInvalidCharacter = 1002009;

    /**
     * userName too long
     */
    public static final int RoomUserNameTooLong = 1002010;

    /**
     * roomId empty
     */
    public static final int RoomRoomidNull = 1002011;

    /**
     * roomID include illegal character
     */
    public static final int RoomRoomidInvalidCharacter = 1002012;

    /**
     * Exceed maximum length
     */
    public static final int RoomRoomidTooLong = 1002013;

    /**
     * Empty
     */
    public static final int RoomRoomExtraInfoKeyEmpty = 1002014;

    /**
     * RoomExtraInfo key is too long.
     */
    public static final int RoomRoomExtraInfoKeyTooLong = 1002015;

    /**
     * RoomExtraInfo value is too long.
     */
    public static final int RoomRoomExtraInfoValueTooLong = 1002016;

    /**
     * Exceed maximum number
     */
    public static final int RoomRoomExtraInfoExceedKeys = 1002017;

    /**
     * Inner
     */
    public static final int RoomInnerError = 1002099;

    /**
     * Inner
     */
    public static final int PublisherPublishStreamFailed = 1003001;

    /**
     * Video bitrate is out of the range of values.
     */
    public static final int PublisherBitrateInvalid = 1003002;

    /**
     * Invalid traffic mode.
     */
    public static final int PublisherTrafficModeInvalid = 1003005;

    /**
     * Inner
     */
    public static final int PublisherErrorNetworkInterrupt = 1003020;

    /**
     * Inner
     */
    public static final int PublisherErrorRetryTimeout = 1003021;

    /**
     * Inner
     */
    public static final int PublisherErrorAlreadyDoPublish = 1003023;

    /**
     * Publishing is forbidden by the server
     */
    public static final int PublisherErrorServerForbid = 1003025;

    /**
     * Inner
     */
    public static final int PublisherErrorRepetitivePublishStream = 1003028;

    /**
     * Inner
     */
    public static final int PublisherRtmpServerDisconnect = 1003029;

    /**
     * Failed to update the CDN target
     */
    public static final int PublisherUpdateCdnTargetError = 1003040;

    /**
     * sei data is empty
     */
    public static final int PublisherSeiDataNull = 1003043;

    /**
     * sei data is too long
     */
    public static final int PublisherSeiDataTooLong = 1003044;

    /**
     * extra info is empty
     */
    public static final int PublisherExtraInfoNull = 1003050;

    /**
     * Exceed maximum number
     */
    public static final int PublisherExtraInfoTooLong = 1003051;

    /**
     * Failed to update extra info
     */
    public static final int PublisherUpdateExtraInfoFailed = 1003053;

    /**
     * watermark url is empty
     */
    public static final int PublisherWatermarkUrlNull = 1003055;

    /**
     * The length of watermark URL exceeds the maximum limit
     */
    public static final int PublisherWatermarkUrlTooLong = 1003056;

    /**
     * watermark url format is invalid
     */
    public static final int PublisherWatermarkUrlInvalid = 1003057;

    /**
     * The watermark layout is invalid
     */
    public static final int PublisherWatermarkLayoutInvalid = 1003058;

    /**
     * Inner
     */
    public static final int PublisherInnerError = 1003099;

    /**
     * Inner
     */
    public static final int PlayerPlayStreamFailed = 1004001;

    /**
     * The stream corresponding to stream ID does not exist
     */
    public static final int PlayerPlayStreamNotExist = 1004002;

    /**
     * Inner
     */
    public static final int PlayerCountExceed = 1004010;

    /**
     * Network interrupted
     */
    public static final int PlayerErrorNetworkInterrupt = 1004020;

    /**
     * Inner
     */
    public static final int PlayerInnerError = 1004099;

    /**
     * Maximum number of audio effect players has been exceeded
     */
    public static final int AudioEffectPlayerExceedMaxCount = 1014004;

    /**
     * Failed to load the resource
     */
    public static final int AudioEffectPlayerLoadFailed = 1014001;

    /**
     * No audio effect player instance
     */
    public static final int AudioEffectPlayerNoInstance = 1014000;

    /**
     * Failed to play
     */
    public static final int AudioEffectPlayerPlayFailed = 1014002;

    /**
     * Failed to seek
     */
    public static final int AudioEffectPlayerSeekFailed = 1014003;

    /**
     * Authentication failed
     */
    public static final int RoomErrorAuthenticationFailed = 1002033;

    /**
     * The room exceeds the maximum number of members
     */
    public static final int RoomErrorExceedMaximumMember = 1002034;

    /**
     * Failed to connect
     */
    public static final int RoomErrorConnectFailed = 1002030;

    /**
     * Sits in the 1002xxx block shared by every Room constant in this class, between
     * RoomErrorConnectFailed (1002030) and RoomErrorAuthenticationFailed (1002033). These are
     * compile-time constants, so Java copies each value into the calling code when it is built.
     * Changing a number therefore needs every dependent module rebuilt. Two constants with the
     * same value would collide as case labels in a switch and could not be told apart in
     * comparisons.
     */
    public static final int RoomErrorLoginTimeout = 1002031;

    /**
     * 1002050 opens the 100205x run: RoomKickedOut (1002050), RoomConnectTemporaryBroken
     * (1002051), RoomDisconnect (1002052), RoomRetryTimeout (1002053) and RoomManualKickedOut
     * (1002055). Code that branches on these compares exact values, so each number must stay as it
     * is and stay distinct.
     */
    public static final int RoomKickedOut = 1002050;

    /**
     * 房间连接断开
     */
    public static final int RoomDisconnect = 1002052;

    /**
     * 房间连接暂时中断
     */
    public static final int RoomConnectTemporaryBroken = 1002051;

    /**
     * 1002053, after RoomDisconnect (1002052) in the same run. Declaration order in this class
     * does not follow numeric order; for example, RoomDisconnect is declared before
     * RoomConnectTemporaryBroken (1002051). To pick a free value, search the existing numbers
     * rather than taking the one after the line above.
     */
    public static final int RoomRetryTimeout = 1002053;

    /**
     * 1002055; no constant in this class uses 1002054. Code that treats both kick-outs alike must
     * test 1002050 and 1002055 separately. No single range covers them without also taking in
     * RoomDisconnect and RoomRetryTimeout, which lie in between.
     */
    public static final int RoomManualKickedOut = 1002055;

    /**
     * No multi room function
     */
    public static final int RoomNoMultiRoomPermission = 1002063;

    /**
     * Room ID has been used
     */
    public static final int RoomRoomIdHasBeenUsed = 1002064;

    /**
     * Wrong login sequence
     */
    public static final int RoomWrongLoginSequence = 1002061;

    /**
     * 1002062, one above RoomWrongLoginSequence (1002061). Renaming this field breaks source that
     * refers to it. Callers that are already compiled hold the inlined value 1002062 and keep
     * working until they are rebuilt.
     */
    public static final int RoomWrongLogoutSequence = 1002062;

    /**
     * Error in mixing audio and video streams parameter settings.
     */
    public static final int MixerInputParametersError = 1005027;

    /**
     * Feature not activated
     */
    public static final int MixerNoServices = 1005000;

    /**
     * Task ID is empty
     */
    public static final int MixerTaskIdNull = 1005001;

    /**
     * Task ID is too long
     */
    public static final int MixerTaskIdTooLong = 1005002;

    /**
     * Task ID includes invalid characters
     */
    public static final int MixerTaskIdInvalidCharacter = 1005003;

    /**
     * No TargetUrl.
     */
    public static final int MixerNoOutputTarget = 1005005;

    /**
     * 目标地址无效。
     */
    public static final int MixerOutputTargetInvalid = 1005006;

    /**
     * input stream list is empty
     */
    public static final int MixerInputListInvalid = 1005020;

    /**
     * The output stream list is invalid
     */
    public static final int MixerOutputListInvalid = 1005021;

    /**
     * Video config error in the output stream
     */
    public static final int MixerVideoConfigInvalid = 1005023;

    /**
     * Audio config error in the output stream
     */
    public static final int MixerAudioConfigInvalid = 1005024;

    /**
     * 输入流数量超限。
     */
    public static final int MixerExceedMaxInputCount = 1005025;

    /**
     * Input stream does not exist.
     */
    public static final int MixerInputStreamNotExists = 1005026;

    /**
     * 输出流数量超限。
     */
    public static final int MixerExceedMaxOutputCount = 1005030;

    /**
     * Failed to start mixing streams
     */
    public static final int MixerStartRequestError = 1005010;

    /**
     * Failed to stop mixing streams
     */
    public static final int MixerStopRequestError = 1005011;

    /**
     * 水印图URL无效。
     */
    public static final int MixerWatermarkUrlInvalid = 1005063;

    /**
     * 背景图片url无效
     */
    public static final int MixerBackgroundImageUrlInvalid = 1005067;

    /**
     * auto mix stream failed because the server to pull stream was not found
     */
    public static final int MixerAutoMixStreamServerNotFound = 1005070;

    /**
     * Authentication failed
     */
    public static final int MixerAuthenticationFailed = 1005050;

    /**
     * 无权限。可能的原因：不是混流任务的创建者，无停止混流的权限
     */
    public static final int MixerNotOwnerStopMixer = 1005012;

    /**
     * 开始混流请求频率超限
     */
    public static final int MixerStartQpsOverload = 1005015;

    /**
     * 停止混流请求频率超限
     */
    public static final int MixerStopQpsOverload = 1005016;

    /**
     * watermark is null
     */
    public static final int MixerWatermarkNull = 1005061;

    /**
     * watermark config error
     */
    public static final int MixerWatermarkParametersError = 1005062;

    /**
     * Inner
     */
    public static final int MixerInnerError = 1005099;

    /**
     * IM content is empty
     */
    public static final int IMContentNull = 1009001;

    /**
     * IM content is too long
     */
    public static final int IMContentTooLong = 1009002;

    /**
     * Failed to send IM message
     */
    public static final int IMSendFailed = 1009010;

    /**
     * Not enough spare capacity
     */
    public static final int RecorderNoEnoughSpareCapacity = 1010017;

    /**
     * File name suffix format is not supported
     */
    public static final int RecorderFileSuffixNameFormatNotSupport = 1010002;

    /**
     * 录制指定流的ZegoAPI内部错误
     */
    public static final int RecorderCommonLiveroomApiError = 1010003;

    /**
     * The self-recording file path is too long
     */
    public static final int RecorderFilePathTooLong = 1010011;

    /**
     * Inner
     */
    public static final int RecorderInnerVeError = 1010012;

    /**
     * 文件创建失败
     */
    public static final int RecorderOpenFileFailed = 1010013;

    /**
     * 写入文件失败
     */
    public static final int RecorderWriteFileError = 1010014;

    /**
     * 文件句柄异常
     */
    public static final int RecorderFileHandleExceptions = 1010018;

    /**
     * File IO exception
     */
    public static final int RecorderIoExceptions = 1010019;

    /**
     * Media services lost
     */
    public static final int DeviceErrorMediaServicesLost = 1006008;

    /**
     * Generic device error
     */
    public static final int DeviceErrorTypeGeneric = 1006001;

    /**
     * The device is in use by another client
     */
    public static final int DeviceErrorTypeInUseByOther = 1006005;

    /**
     * An invalid device ID was passed in
     */
    public static final int DeviceErrorTypeInvalidId = 1006002;

    /**
     * App doesn't have the camera or microphone permission
     */
    public static final int DeviceErrorTypeNoAuthorization = 1006003;

    /**
     * The device captures at zero fps
     */
    public static final int DeviceErrorTypeZeroFps = 1006004;

    /**
     * The device has been unplugged
     */
    public static final int DeviceErrorTypeUnplugged = 1006006;

    /**
     * The device list to free is null
     */
    public static final int DeviceFreeDeviceListNull = 1006020;

    /**
     * Reboot is required
     */
    public static final int DeviceErrorTypeRebootRequired = 1006007;

    /**
     * The sound level monitoring period is out of the range
     */
    public static final int DeviceSouldLevelIntervalInvalid = 1006031;

    /**
     * The frequency spectrum monitoring period is out of the range
     */
    public static final int DeviceAudioSpectrumIntervalInvalid = 1006032;

    /**
     * 内部异常
     */
    public static final int DeviceInnerError = 1006099;

    /**
     * beautify option invalid
     */
    public static final int PreprocessBeautifyOptionInvalid = 1007005;

    /**
     * Internal error
     */
    public static final int PreprocessPreprocessUnknownError = 1007001;

    /**
     * The ReverbParam room size parameter value is out of range
     */
    public static final int PreprocessReverbParamRoomSizeInvalid = 1007011;

    /**
     * The ReverbParam Reverberance parameter value is out of range
     */
    public static final int PreprocessReverbParamReverberanceInvalid = 1007012;

    /**
     * The ReverbParam damping parameter value is out of range
     */
    public static final int PreprocessReverbParamDampingInvalid = 1007013;

    /**
     * The ReverbParam dry/wet ratio parameter value is out of range
     */
    public static final int PreprocessReverbParamDryWetRatioInvalid = 1007014;

    /**
     * The stereo angle parameter value is out of range
     */
    public static final int PreprocessVirtualStereoAngleInvalid = 1007015;

    /**
     * VoiceChanger parameter is invalid
     */
    public static final int PreprocessVoiceChangerParamInvalid = 1007016;

    /**
     * ReverbParam is empty
     */
    public static final int PreprocessReverbParamNull = 1007006;

    /**
     * VoiceChanger parameter is null
     */
    public static final int PreprocessVoiceChangerParamNull = 1007007;

    /**
     * No file path
     */
    public static final int MediaPlayerNoFilePath = 1008003;

    /**
     * File format is not supported or file is damaged
     */
    public static final int MediaPlayerFileFormatError = 1008005;

    /**
     * File path does not exist
     */
    public static final int MediaPlayerFilePathNotExists = 1008006;

    /**
     * file decode inner error
     */
    public static final int MediaPlayerFileDecodeError = 1008007;

    /**
     * No supported stream in the file
     */
    public static final int MediaPlayerFileNoSupportedStream = 1008008;

    /**
     * Demux error
     */
    public static final int MediaPlayerDemuxError = 1008010;

    /**
     * Media player seek error
     */
    public static final int MediaPlayerSeekError = 1008016;

    /**
     * 当前平台不支持该格式
     */
    public static final int MediaPlayerPlatformFormatNotSupported = 1008020;

    /**
     * 超过限制的最大数量
     */
    public static final int MediaPlayerExceedMaxCount = 1008030;

    /**
     * The MediaPlayer instance needs to be created first
     */
    public static final int MediaPlayerNoInstance = 1008001;

    /**
     * Inner
     */
    public static final int MediaPlayerInnerError = 1008099;

    /**
     * No custom video capture
     */
    public static final int CustomVideoIONoCustomVideoCapture = 1011002;

    /**
     * Custom video capturer not created
     */
    public static final int CustomVideoIOCapturerNotCreated = 1011001;

    /**
     * Failed to enable custom video IO
     */
    public static final int CustomVideoIOEnableCustomIoFailed = 1011003;

    /**
     * Format not supported
     */
    public static final int CustomVideoIONotSupportedFormat = 1011010;

    /**
     * Buffer type not supported
     */
    public static final int CustomVideoIONotSupportedBufferType = 1011011;

    /**
     * No media data publisher instance
     */
    public static final int MediaDataPublisherNoInstance = 1013000;

    /**
     * Failed to parse the file
     */
    public static final int MediaDataPublisherFileParseError = 1013001;

    /**
     * wrong file path
     */
    public static final int MediaDataPublisherFilePathError = 1013002;

    /**
     * File codec error
     */
    public static final int MediaDataPublisherFileCodecError = 1013003;

    /**
     * Timestamp went back
     */
    public static final int MediaDataPublisherTimestampGoBackError = 1013004;

    /**
     * Unsupported audio source type
     */
    public static final int CustomAudioIOUnsupportedAudioSourceType = 1012001;

    /**
     * Custom audio capturer not created
     */
    public static final int CustomAudioIOCapturerNotCreated = 1012002;

    /**
     * Custom audio renderer not created
     */
    public static final int CustomAudioIORendererNotCreated = 1012003;

    /**
     * Failed to enable custom audio IO
     */
    public static final int CustomAudioIOEnableCustomAudioIoFailed = 1012004;
}
