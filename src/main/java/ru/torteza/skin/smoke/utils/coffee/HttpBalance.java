/*
 * Asks an HTTP balance service whether a point can pay for a service. It builds a GET URL from the
 * point and service ids and pulls three numeric attributes out of the response text. It returns
 * true only when the payable attribute is 0. Any failure is logged and rethrown to the caller.
 */
package ru.torteza.skin.smoke.utils.coffee;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

public class HttpBalance {
	private final static Logger log = Logger.getLogger( "pay" );
	private final static String domain = "balance-api.example";

	public static boolean checkBalance( int point, int service ) throws Exception {
		// Try-with-resources closes the client on every exit path, including the rethrow from the
		// catch below.
		try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
			String urlStr = "http://" + domain + "/api/balance.php?point=" + point + "&service=" + service;
			HttpGet request = new HttpGet( urlStr );
			// The three headers ask any cache along the way for a fresh balance rather than a
			// stored answer.
			request.setHeader( "Cache-Control", "no-cache" );
			request.setHeader( "Pragma", "no-cache" );
			request.setHeader( "Expires", "0" );

			HttpResponse response = httpClient.execute(request);

			int statusCode = response.getStatusLine().getStatusCode();
			if ( statusCode != HttpStatus.SC_OK ) {
				log.error( "BALANCE: Error in request" );
				throw new Exception( "Eroare in timpul cererii online" );
			}

			// Attribute values are taken from the response by plain text search
			String xml = EntityUtils.toString( response.getEntity() );
			// 6 is the length of code=" and 9 below is the length of payable=" and balance=", so
			// each substring spans exactly the digits up to the closing quote. For example,
			// payable="0" yields 0.
			int i = xml.indexOf( "code=\"" ) + 6;
			int e = xml.indexOf( "\"", i );

			int code = Integer.parseInt( xml.substring( i,e ) );

			i = xml.indexOf( "payable=\"" ) + 9;
			e = xml.indexOf( "\"", i );

			int payable = Integer.parseInt( xml.substring( i,e ) );

			i = xml.indexOf( "balance=\"" ) + 9;
			e = xml.indexOf( "\"", i );

			int balance = Integer.parseInt( xml.substring( i,e ) );

			// Code and balance are only logged; the result depends on payable alone.
			if ( payable == 0 ) {
				log.info( "BALANCE: Fonduri suficiente" );
				log.info( "BALANCE: Code: " + code + ", Payable: " + payable + ", Balance: " + balance );
				return true;
			}

			log.info( "BALANCE: Fonduri insuficiente" );
			log.info("BALANCE: Code: " + code + ", Payable: " + payable + ", Balance: " + balance);
			return false;
		} catch (Exception e) {
			log.error( "Error: " + e.getMessage() );
			throw e;
		}
	}
}
