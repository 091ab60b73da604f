package com.solmetro.gt.icc;

import android.os.Bundle;

import com.solmetro.gt.util.ByteArrayBuffer;

/**
 * The interface to be implemented by the client to handle Interserver Communication Manager Public Events
 *
 */
public interface ServiceListener {

// EVENT: onConnected
/**
 * Function to receive an event that a connection (AuthRequest/AuthReply) has been established with the remote
 * container so data transfer may now begin.
 *
 * @param serviceid {@link String} holding the unique ID of the established connection with the remote container.
 * @param peerCertificateChain {@code byte[]} with certificate of the remote container.
 * @param peerData {@code byte[]} of meta-information received from the remote container.
 * @param reservedParam reserved parameter.
 * @return Returns {@code true} if the attempt to connect to the remote container must be aborted,
 * {@code false} otherwise.
 */
	public boolean onConnected(String serviceid, 
			byte[] peerCertificateChain, 
			byte[] peerData, 
			boolean reservedParam);

// EVENT: onReceiveMessage
/**
 * Function to receive an event that a message has been received from the connected remote container.
 *
 * @param messageId {@link String} holding the unique ID of the received message. It is used when attachments data is received.
 * @param serviceid {@link String} holding the ID of the connection that received message.
 * @param messageType {@link String} holding the type of the received message.
 * @param metaData {@link String} with the meta-data of the sent message.
 * @param eventID {@link Bundle} associated with the message.
 * @param attachmentIDs {@code String[]} with attached files meta-data.
 * @param bodyData {@link String} holding the message body.     
 */
	public void onReceiveMessage(String messageId, 
			String serviceid, 
			String messageType, 
			String metaData, 
			Bundle eventID, 
			String[] attachmentIDs, 
			String bodyData);

// EVENT: onMessageSent
/**
 * Function to receive an event that a message has been successfully sent to the connected remote container
 *
 * @param serviceid {@link String} holding the ID of the connection over which the message has been sent 
 * @param messageType {@link String} holding the type of the sent message.
 * @param attachmentsIDs {@code String[]} with sent attached files meta-data.
 */
	public void onMessageSent(String serviceid, 
			String messageType, 
			String[] attachmentsIDs);

// EVENT: onReceiveAttachmentData
/**
 * Function to receive an attachment data event.
 * It is called each time a data is received from the attachment.
 *
 * @param data {@code byte[]} byte array with the attachment data. 
 * @param data_size {@code int} holding the size of the {@code data} array containing actual data. 
 * @param messageId {@link String} holding the ID of the message that holds the received attachment data.
 * @param lastData {@code boolean} holding the flag indicating that attachment data transfer is finished.
 * @param attachmentId {@link String} holding the attachmentID representing received attachment instance.  
 */ 
	public boolean onReceiveAttachmentData(byte data[],
			int data_size, 
			String messageId,  
			boolean lastData, String attachmentId);



// EVENT: onReadyToSendAttachmentData
/**
 * Function to receive an event that attachment data may be sent.
 * It is called each time data is to be transferred to the attachment.
 *
 * @param requestedBytesBuffer {@code byte[]} byte array buffer with the data for attachments. 
 * @param data_size {@code GTInteger} holding the size of the data length available in the buffer.  
 * @param pathname the full path to the location of the file to be sent or received.
 * @param messageIdInt {@code GTInteger} holding the message ID.  
 * @param lastData {@code boolean} holding the flag indicating that attachment data transfer is finished.
 * @param attachmentId {@link String} holding the attachmentID representing the attachment instance.  
 */ 
 boolean onReadyToSendAttachmentData(byte requestedBytesBuffer[], GTInteger data_size, String pathname, GTInteger messageIdInt, boolean lastData, String attachmentId);

// EVENT: onReceivingAttachmentFile
/**
 * Function to receive an attachment file event.
 * It is called for each message attachment.
 * 
 * @param attachmentId {@link String} holding the ID of the attachment.
 * @param attachmentName {@link String} with the attachment file name.
 * @param attachmentSize {@code long} holding the size of the attachment data in bytes
 * @param attachmentUrl {@link String} holding the URL of the attachment data.
 */
	public void onReceivingAttachmentFile(String attachmentId,
			String attachmentName, 
			long attachmentSize, 
			String attachmentUrl);


// EVENT: onReceivingAttachments
/**
 * Function to receive an attachments receiving event.
 * 
 * @param messageId {@link String} holding the ID of the message.
 * @param isAccessible {@code int} holding the state of attachments for messageId message. If isAccessible is not zero attachments may be opened to receive data.
 * @param attachmentId {@link String} holding the ID of the attachment.
 */
	public void onReceivingAttachments(String messageId,  
			int isAccessible, 
			String attachmentId);

// EVENT: onConnectionError
/**
 * Function to receive an error event happened at the connection request time.
 *
 * @param id {@link String} holding the ID of the connection over received the error.
 * @param errorCode {@code int} holding the error code.
 * @param optional {@link String} holding the optional error specific information.
 * @param reserved reserved parameter.
 */
	public void onConnectionError(String id, 
			int errorCode, 
			String optional, 
			String reserved);

// EVENT: onReceivedConnectionRequest
/**
 * Function to receive a request for the remote container to connect.
 * 
 * @param id {@link String} holding the device ID of the remote container.
 * @param containerCert {@link ByteArrayBuffer} holding the client container certificate. 
 * @param signature {@link ByteArrayBuffer}  holding the application specific {@code peerData} signature.
 * @param connectRequest {@link ByteArrayBuffer}  holding the service specific connect request data.
 * @param status {@link GTInteger}  containing the response status parameter.
 * @return Returns {@code true} if the attempt to connect to the remote container must be aborted, else {@code false}.
 */
	public boolean onReceivedConnectionRequest(String id,
			ByteArrayBuffer containerCert, 
			ByteArrayBuffer signature, 
			ByteArrayBuffer connectRequest, 
			GTInteger status);

}
