// Seven parameters are allowed, eight are not.
int seven( int a, int b, int c, int d, int e, int f, int g );

int eight( int a, int b, int c, int d, int e, int f, int g, int h ); // too many

int seven( int a, int b, int c, int d, int e, int f, int g )
{
	return a + b + c + d + e + f + g;
}

int nine( int a, int b, int c, int d, int e, int f, int g, int h, // too many
		int i )
{
	return a + b + c + d + e + f + g + h + i;
}

int none()
{
	return 0;
}
