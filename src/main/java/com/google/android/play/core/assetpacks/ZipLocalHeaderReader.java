/*
 * Reassembles one ZIP local file header from input that may arrive split across several chunks.
 * parse copies bytes into buffer until the 30-byte fixed part is present, decodes that part once,
 * then keeps copying until the name and extra field are in. toEntry then snapshots the header and
 * resets every field, so the next parse starts a new header. All fields are shared mutable state,
 * so one instance follows one stream at a time.
 */
package com.google.android.play.core.assetpacks;

import java.util.Arrays;

public final class ZipLocalHeaderReader {
    public byte[] buffer=new byte[4096];  //Header bytes read so far
    public int filled=0;              //Amount of bytes read so far
    public int nameLength =-1;
    public long signature =-1L;
    public boolean badSignature =false;
    public int headerLength =30;  //Length of current header
    public long compressedSize =-1L;
    public int compressionMethod =-1;
    public String entryName =null;
    
    /**
     * Tops buffer up to target bytes from the len bytes of buf. Returns -1 when the whole chunk was
     * absorbed and target is still not reached, the number of bytes taken once target is reached,
     * or 0 if it was already reached.
     */
    public final int fill(int target, byte[] buf, int off, int len) {
        if(filled<target) {
            int copied=Math.min(len,target-filled);
            System.arraycopy(buf,off,buffer,filled,copied);
            filled+=copied;
            if(filled<target) return -1;
            else return copied;
        }
        return 0;
    }
    
    /**
     * Returns how many bytes of buf were used to finish the header, or -1 meaning every byte was
     * taken and more input is needed.
     */
    public final int parse(byte[] buf, int off, int len) {
        int consumed=fill(30,buf,off,len);
        if(consumed==-1) return -1;
        if(signature ==-1L) { //Signature not yet determined (first time)
            int low=ByteUtils.readUnsignedShort(buffer,0);
            signature =(ByteUtils.readUnsignedShort(buffer,2)<<16|low)&0xffffffffL;
            if(signature ==0x04034b50L) { //Is good signature
                badSignature =false;
                int sizeLow=ByteUtils.readUnsignedShort(buffer,18);
                compressedSize =(ByteUtils.readUnsignedShort(buffer,20)<<16|sizeLow)&0xffffffffL;
                compressionMethod =ByteUtils.readUnsignedShort(buffer,8);
                nameLength =ByteUtils.readUnsignedShort(buffer,26);
                int extraLength=ByteUtils.readUnsignedShort(buffer,28);
                // For example, a 10-byte name and a 4-byte extra field give 44.
                headerLength =nameLength +30+extraLength;
                int bufLen=buffer.length;
                if(bufLen<headerLength) {
                    while(bufLen<headerLength) bufLen*=2;
                    buffer=Arrays.copyOf(buffer,bufLen);
                }
            } else badSignature =true;
        }
        // off+consumed skips the bytes the first fill already took from this chunk.
        int rest=fill(headerLength,buf,off+consumed,len-consumed);
        if(rest==-1) return -1;
        consumed+=rest;
        if(!badSignature && entryName ==null) entryName =new String(buffer,30, nameLength);
        return consumed;
    }
    
    public final ZipEntry toEntry() {
        // An incomplete header comes back as a copy of what has arrived so far, and no state is
        // reset, so parsing can resume with the next chunk.
        if(filled<headerLength) {
            return new ZipEntry(compressionMethod, compressedSize, entryName,true,badSignature,Arrays.copyOf(buffer,filled));
        }
        ZipEntry entry=new ZipEntry(compressionMethod, compressedSize, entryName,false,badSignature,Arrays.copyOf(buffer,headerLength));
        filled=0;
        nameLength =-1;
        signature =-1L;
        badSignature =false;
        headerLength =30;
        compressedSize =-1L;
        compressionMethod =-1;
        entryName =null;
        return entry;
    }
}
